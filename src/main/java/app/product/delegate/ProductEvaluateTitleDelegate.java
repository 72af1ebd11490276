/*
 * Title row of the evaluation section, with a "check all" button. It shows one row once
 * setEvaluates has stored a non-empty list. A click on the button goes to the item click listener
 * with the bound evaluation and position.
 */
package app.product.delegate;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductEvaluate;

import java.util.List;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class ProductEvaluateTitleDelegate extends SimpleMultiTypeAdapter {

    /**
     * Static accessor for the listener; EvaluateCheckAllListener calls it before using the field.
     */
    public static SimpleMultiTypeAdapter.OnItemClickListener getItemClickListener(ProductEvaluateTitleDelegate delegate) {
        return delegate.itemClickListener;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        // One row whenever a list is stored, however many evaluations it holds.
        return items != null ? 1 : 0;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        ProductEvaluate product = (ProductEvaluate) data;
        holder.viewHelper.setOnClickListener(R.id.product_evaluate_check_all_tv, new EvaluateCheckAllListener(this, product, position));
    }

    public void setEvaluates(List<ProductEvaluate> items) {
        // Null or empty input leaves the stored list and the row count unchanged, so an earlier
        // non-empty list stays shown.
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_evaluate_title;
    }

}
