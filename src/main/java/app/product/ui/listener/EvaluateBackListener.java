/*
 * Closes the review activity it was built with when the navigation bar's left item is clicked; the
 * view and position passed in are not used.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.ProductEvaluateActivity;

import app.ui.navbar.DefaultNavigationBar;

public class EvaluateBackListener implements DefaultNavigationBar.OnLeftItemClickListener {

    public final ProductEvaluateActivity activity;

    public EvaluateBackListener(ProductEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.finish();
    }
}
