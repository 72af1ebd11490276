package app.service.chat.resend;

import android.content.Context;
import android.view.View;

import com.nortenix.component_service.R;

import app.ui.dialog2.HintDialog;
import f.i.a.a.s0.i_2;

/**
 * Wraps a confirm dialog. The resend action is read from onResend when the button is clicked, so
 * it can be replaced after the dialog is built.
 */
public class ResendDialog {
    public Runnable onResend;
    public HintDialog   dialog;

    public ResendDialog(Context context) {
        HintDialog.Builder builder = new HintDialog.Builder(context);
        builder.canceledOnTouchOutside = true;
        builder.title = i_2.c(R.string.resend_message);
        builder.message = i_2.c(R.string.confirm_resend_message);
        builder.leftText = i_2.c(R.string.cancel);
        builder.leftListener = null;
        String rightText = i_2.c(R.string.resend);
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied to a local so the value checked for null is the same one that runs.
                Runnable resend = onResend;
                if (resend != null) {
                    resend.run();
                }
            }
        };
        builder.rightText = rightText;
        builder.rightListener = rightListener;
        this.dialog = builder.build();
    }
}
