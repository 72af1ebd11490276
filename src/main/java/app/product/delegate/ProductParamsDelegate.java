/*
 * Single-row section that lists product parameters. bindParameters stores the detail only when its
 * first parameter group has entries. bindItem then shows that first group's entries in a nested
 * list view through a new ProductParamsAdapter; later groups are not displayed.
 */
package app.product.delegate;

import android.widget.ListView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.NListView;

import java.util.List;

import app.view.adapter.base.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class ProductParamsDelegate extends SimpleMultiTypeAdapter {

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        // Reads parameterValues.get(0) without checks, relying on bindParameters having stored
        // only a detail whose first group is non-empty.
        ProductDetail item = (ProductDetail) data;

        ListView listView = (NListView) holder.viewHelper.getView(R.id.product_params_lv);
        BaseListAdapter<ProductDetail.ParameterValuesBean.EntriesBean> adapter = new ProductParamsAdapter(holder.itemView.getContext());
        adapter.setData(item.parameterValues.get(0).entries);
        listView.setAdapter(adapter);
    }

    public void bindParameters(ProductDetail detail) {
        if (detail == null) {
            return;
        }
        List<ProductDetail.ParameterValuesBean> parameterValues = detail.parameterValues;
        if (parameterValues == null) {
            return;
        }
        if (parameterValues.size() == 0) {
            return;
        }
        // The first group's entries list is read without a null check, so that group must carry a
        // list.
        if (detail.parameterValues.get(0).entries.size() == 0) {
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
        return R.layout.product_item_delegate_product_info;
    }
}
