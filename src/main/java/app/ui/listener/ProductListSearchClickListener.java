/*
 * Click handler that opens search with the bar's keyword text and then finishes the product list
 * screen through ProductListNavigationBar.finishActivity.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductListNavigationBar;
import app.util.CommonUtils;


public class ProductListSearchClickListener  implements View.OnClickListener {
    public final ProductListNavigationBar bar;

    public ProductListSearchClickListener(ProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Outer whitespace is trimmed, so "  shoes " is sent as "shoes" and an all-blank field is
        // sent as an empty string.
        CommonUtils.navigateToSearch(bar.keywordTv.getText().toString().trim());
        ProductListNavigationBar.finishActivity(bar);
    }
}
