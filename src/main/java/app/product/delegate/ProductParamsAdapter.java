/*
 * List adapter for product parameter rows: each EntriesBean becomes one row, with its name as the
 * title and its value as the text beneath, using a fixed item layout.
 */
package app.product.delegate;

import android.content.Context;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

public class ProductParamsAdapter extends BaseListAdapter {
    public ProductParamsAdapter(Context context) {
        super(context, R.layout.product_item_lv_product_params);
    }

    @Override
    public void bindView(ItemHolder itemHolder, int pos, Object item) {
        // Items must be EntriesBean instances; anything else fails this cast with
        // ClassCastException.
        ProductDetail.ParameterValuesBean.EntriesBean entity = (ProductDetail.ParameterValuesBean.EntriesBean)item;
        ViewHolder viewHelper = itemHolder.viewHolder;
        viewHelper.setText(R.id.item_product_params_title_tv, entity.name);
        viewHelper.setText(R.id.item_product_params_intro_tv, entity.value);
    }
}
