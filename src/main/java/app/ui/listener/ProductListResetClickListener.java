/*
 * Click handler that opens search with a null keyword and then finishes the product list screen.
 * The search is started before finishActivity runs.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductListNavigationBar;
import app.util.CommonUtils;


public class ProductListResetClickListener  implements View.OnClickListener {
    public final ProductListNavigationBar bar;

    public ProductListResetClickListener(ProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.navigateToSearch(null);
        ProductListNavigationBar.finishActivity(bar);
    }
}
