/*
 * Click handler that finishes the product list screen by passing its navigation bar to
 * ProductListNavigationBar.finishActivity.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductListNavigationBar;

public class ProductListNavigationClickListener implements View.OnClickListener {
    public final ProductListNavigationBar bar;

    public ProductListNavigationClickListener(ProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        ProductListNavigationBar.finishActivity(bar);
    }
}
