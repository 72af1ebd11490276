/*
 * Toggles a cart line's checked flag on tap and mirrors it on the check box. It then reports the
 * tap to the adapter's item click listener with the row's current adapter position.
 */
package app.product.delegate;

import android.view.View;
import android.widget.CheckBox;

import com.nortenix.component_product.entity.CartInfo;

import app.ui.adapter.ItemViewHolder;

public class CartCheckClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartInfo.ItemsBean item;
    public final CheckBox checkBox;
    public final ItemViewHolder holder;

    public CartCheckClickListener(CartAdapter cartAdapter, CartInfo.ItemsBean item, CheckBox checkBox, ItemViewHolder holder) {
        this.adapter = cartAdapter;
        this.item = item;
        this.checkBox = checkBox;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped on the item itself, so later binds and updateItems see the same
        // state; setChecked keeps the box in step with it.
        item.isChecked = !item.isChecked;
        checkBox.setChecked(item.isChecked);
        if (CartAdapter.getItemListenerForCheck(adapter) != null) {
            // The position is read at tap time, so it follows rows inserted or removed above this
            // one since binding.
            adapter.itemClickListener.onClick(v, item, holder.getAdapterPosition());
        }
    }
}
