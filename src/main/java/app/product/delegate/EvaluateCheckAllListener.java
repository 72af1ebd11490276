/*
 * Handles clicks on the "check all" view of the evaluation title row. It keeps the evaluation and
 * position it was bound with and passes them, with the clicked view, to the title delegate's item
 * click listener.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.ProductEvaluate;

public class EvaluateCheckAllListener implements View.OnClickListener {

    private final ProductEvaluateTitleDelegate delegate;
    private final ProductEvaluate evaluate;
    private final int position;

    public EvaluateCheckAllListener(ProductEvaluateTitleDelegate delegate, ProductEvaluate evaluate, int position) {
        this.delegate = delegate;
        this.evaluate = evaluate;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used. With none
        // set, the click does nothing.
        if (ProductEvaluateTitleDelegate.getItemClickListener(delegate) != null) {
            delegate.itemClickListener.onClick(v, evaluate, position);
        }
    }
}
