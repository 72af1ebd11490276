/*
 * Supplies the empty-cart placeholder: one row with the empty layout while showEmpty is true, and
 * no rows otherwise. It uses view type 1, beside the cart rows' type 0. Both bind methods do
 * nothing because the placeholder layout needs no data.
 */
package app.product.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class EmptyCartDelegate extends SimpleMultiTypeAdapter<CartInfo.ItemsBean> {
    /**
     * Starts false. Changing it only changes getItemCount, so the adapter must be notified before
     * the row appears or disappears.
     */
    public boolean showEmpty = false;

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_cart_product_empty;
    }

    @Override
    public void bindItem(ItemViewHolder holder, CartInfo.ItemsBean item, int position) {

    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return showEmpty ? 1 : 0;
    }

}
