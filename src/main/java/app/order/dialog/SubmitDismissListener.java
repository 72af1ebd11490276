/*
 * Close-icon handler of SubmitOrderDialog that dismisses its bottom sheet.
 */
package app.order.dialog;

import android.view.View;

public class SubmitDismissListener implements View.OnClickListener {

    public final SubmitOrderDialog dialog;

    public SubmitDismissListener(SubmitOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
