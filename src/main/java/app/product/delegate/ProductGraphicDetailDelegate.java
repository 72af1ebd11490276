/*
 * Single-row section for the product's graphic detail. bindDetail stores the detail as the only
 * item when it has content, and the layout is a single-item vlayout helper.
 */
package app.product.delegate;

import android.text.TextUtils;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class ProductGraphicDetailDelegate extends SimpleMultiTypeAdapter {

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        // The detail is cast, but nothing is bound into the views here.
        ProductDetail item = (ProductDetail) data;

    }

    public void bindDetail(ProductDetail detail) {
        // A null detail or empty content returns without calling setSingleItem, which leaves any
        // earlier item in place.
        if (detail == null) {
            return;
        }
        if (TextUtils.isEmpty(detail.content)) {
            return;
        }
        super.setSingleItem(detail);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_graphic_detail;
    }
}
