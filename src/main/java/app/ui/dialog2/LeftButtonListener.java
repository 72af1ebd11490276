/*
 * Click handler for the hint dialog's left button: runs the Builder's leftListener if one is set,
 * then dismisses the dialog either way.
 */
package app.ui.dialog2;

import android.view.View;

public class LeftButtonListener implements View.OnClickListener {

    public final HintDialog hintDialog;

    public LeftButtonListener(HintDialog hintDialog) {
        this.hintDialog = hintDialog;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener onClickListener = hintDialog.builder.leftListener;
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        hintDialog.dialog.dismiss();
    }
}
