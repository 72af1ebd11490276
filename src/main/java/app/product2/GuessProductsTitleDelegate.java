/*
 * Single-row header for the guessed products. It shows a fixed layout and binds nothing. It
 * appears only after setProducts has stored a non-empty list.
 */
package app.product2;

import com.nortenix.frame.entity.Product;
import com.nortenix.framelibrary.R;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;


import java.util.List;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class GuessProductsTitleDelegate extends SimpleMultiTypeAdapter<Product> {
    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_delegate_guess_products_title;
    }

    @Override
    public void bindItem(ItemViewHolder vh, Product product, int adapterPosition) {

    }

    @Override
    public int getViewType() {
        return 999;
    }

    @Override
    public int getItemCount() {
        // One row whenever a list has been stored, however many products it holds.
        return items != null ? 1 : 0;
    }

    /**
     * set product list
     *
     * @param products product list
     */
    public void setProducts(List<Product> products) {
        // Null and empty lists are ignored, so the earlier list and header state stay as they
        // were.
        if (products == null) {
            return;
        }
        if (products.size() == 0) {
            return;
        }
        this.items = products;
        notifyDataSetChanged();
    }
}
