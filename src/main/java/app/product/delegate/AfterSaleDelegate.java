/*
 * Supplies the after-sale section of the product-detail list as one multi-type adapter entry: view
 * type 6, a fixed layout, one span and a single-item layout helper, so the section always takes
 * one full-width row.
 */
package app.product.delegate;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class AfterSaleDelegate extends SimpleMultiTypeAdapter {
    public AfterSaleDelegate() {
    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_after_sale;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if this section is handed anything other than a
        // ProductDetail.
        ProductDetail entity = (ProductDetail)item;
    }
}
