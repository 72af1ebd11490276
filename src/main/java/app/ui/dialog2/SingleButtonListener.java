/*
 * Click handler for the hint dialog's single button: runs the Builder's singleListener if one is
 * set, then dismisses the dialog either way.
 */
package app.ui.dialog2;

import android.view.View;

public class SingleButtonListener implements View.OnClickListener {

    public final HintDialog hintDialog;

    public SingleButtonListener(HintDialog hintDialog) {
        this.hintDialog = hintDialog;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener onClickListener = hintDialog.builder.singleListener;
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        hintDialog.dialog.dismiss();
    }
}
