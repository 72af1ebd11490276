/*
 * Closes the coupon bottom sheet when its close image is tapped.
 */
package product.dialog;

import android.view.View;

class CouponCloseListener implements View.OnClickListener {

    private final CouponDialog dialog;

    CouponCloseListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
