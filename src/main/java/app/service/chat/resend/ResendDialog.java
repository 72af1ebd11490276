/*
 * Wraps a confirmation dialog for resending a failed chat message. The right button runs whatever
 * Runnable is in onResend at click time, so the owner can set or replace it after the dialog is
 * built.
 */
package app.service.chat.resend;

import android.content.Context;
import android.view.View;

import com.nortenix.component_service.R;

import app.ui.dialog2.HintDialog;
import app.util.CommonUtils;

public class ResendDialog {
    public Runnable onResend;
    public HintDialog   dialog;

    public ResendDialog(Context context) {
        HintDialog.Builder builder = new HintDialog.Builder(context);
        builder.canceledOnTouchOutside = true;
        builder.title = CommonUtils.getString(R.string.resend_message);
        builder.message = CommonUtils.getString(R.string.confirm_resend_message);
        builder.leftText = CommonUtils.getString(R.string.cancel);
        // The left button gets no listener of its own.
        builder.leftListener = null;
        String rightText = CommonUtils.getString(R.string.resend);
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read into a local once, so the null check and the run use the same value.
                Runnable resend = onResend;
                // With onResend null a click does nothing.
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
