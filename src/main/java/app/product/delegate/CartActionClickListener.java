/*
 * Forwards taps on a cart row's move-to-collection and delete buttons to the adapter's item click
 * listener, together with the row's item and the position captured when the row was bound.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.CartInfo;

public class CartActionClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartInfo.ItemsBean item;
    public final int position;

    public CartActionClickListener(CartAdapter adapter, CartInfo.ItemsBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When no item listener is registered on the adapter, the tap does nothing.
        if (CartAdapter.getItemListenerForAction(adapter) != null) {
            adapter.itemClickListener.onClick(v, item, position);
        }
    }
}
