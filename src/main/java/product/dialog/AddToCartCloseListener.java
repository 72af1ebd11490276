/*
 * Closes the add-to-cart bottom sheet when its close image is tapped, leaving the selection and
 * quantity as they are.
 */
package product.dialog;

import android.view.View;

class AddToCartCloseListener implements View.OnClickListener {

    private final AddToCartDialog dialog;

    AddToCartCloseListener(AddToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
