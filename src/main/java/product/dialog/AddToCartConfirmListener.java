/*
 * Confirm handler that adds the selected relation to the cart, using the count from the quantity
 * view, and then closes the sheet.
 */
package product.dialog;

import android.view.View;

class AddToCartConfirmListener implements View.OnClickListener {

    private final AddToCartDialog dialog;

    AddToCartConfirmListener(AddToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Until a relation is chosen, the tap is ignored and the sheet stays open.
        if (dialog.selectedResult == null) {
            return;
        }
        dialog.viewModel.addToCart(dialog.selectedResult.id, dialog.addSubView.getCurNumber());
        dialog.dialog.dismiss();
    }
}
