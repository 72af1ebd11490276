package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductListNavigationBar;

import f.i.a.a.s0.i_2;

public class ProductListSearchClickListener  implements View.OnClickListener {
    public final ProductListNavigationBar bar;

    public ProductListSearchClickListener(ProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // The keyword is trimmed before i_2.o gets it, so a blank keyword arrives as an empty
        // string.
        i_2.o(bar.keywordTv.getText().toString().trim());
        ProductListNavigationBar.finishActivity(bar);
    }
}
