/*
 * Grid adapter for one group's child categories: it inflates a fixed item layout and writes each
 * Category's name into its text view. CategoryExpandableAdapter builds a new one on every child
 * bind.
 */
package app.product.delegate;

import android.content.Context;

import com.nortenix.component_product.R;
import com.nortenix.frame.entity.Category;

import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

public class CategoryGridAdapter extends BaseListAdapter {
    public CategoryGridAdapter(Context context) {
        super(context, R.layout.product_item_gv_all_product);
    }

    @Override
    public void bindView(ItemHolder itemHolder, int pos, Object obj) {
        Category category = (Category)obj;
        ViewHolder viewHelper = itemHolder.viewHolder;
        viewHelper.setText(R.id.all_product_tv, category.name);
    }
}
