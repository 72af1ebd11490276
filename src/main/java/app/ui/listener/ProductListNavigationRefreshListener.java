/*
 * Click handler that, on any click, finishes the product list screen by passing its navigation bar
 * to ProductListNavigationBar.finishActivity.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductListNavigationBar;

public class ProductListNavigationRefreshListener implements View.OnClickListener {
    public final ProductListNavigationBar bar;

    public ProductListNavigationRefreshListener(ProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        ProductListNavigationBar.finishActivity(bar);
    }
}
