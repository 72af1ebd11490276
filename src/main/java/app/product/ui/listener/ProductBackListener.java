/*
 * Finishes the product activity when the navigation bar's left item is clicked, without using the
 * view or position passed in.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.ProductActivity;

import app.ui.navbar.DefaultNavigationBar;

public class ProductBackListener implements DefaultNavigationBar.OnLeftItemClickListener {

    public final ProductActivity activity;

    public ProductBackListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.finish();
    }
}
