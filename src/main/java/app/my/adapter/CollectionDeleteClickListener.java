/*
 * Click handler for a collection row's delete control. When the adapter's itemListener is set, it
 * passes the clicked view, the bound CollectionProduct and the holder's adapter position, read at
 * click time, to that listener.
 */
package app.my.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

import com.nortenix.component_my.entity.CollectionProduct;

public class CollectionDeleteClickListener implements View.OnClickListener {
    public final MyCollectionAdapter adapter;
    public final CollectionProduct product;
    public final ItemViewHolder holder;

    public CollectionDeleteClickListener(MyCollectionAdapter adapter, CollectionProduct product, ItemViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (MyCollectionAdapter.getDeleteClickListener(adapter) != null) {
            adapter.itemListener.onClick(v, product, holder.getAdapterPosition());
        }
    }
}
