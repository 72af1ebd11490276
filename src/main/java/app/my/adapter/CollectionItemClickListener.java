/*
 * Click handler for a whole collection row. When the adapter's itemListener is set, it passes the
 * clicked view, the bound CollectionProduct and the holder's adapter position, taken at click
 * time, to that listener.
 */
package app.my.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

import com.nortenix.component_my.entity.CollectionProduct;

public class CollectionItemClickListener implements View.OnClickListener {
    public final MyCollectionAdapter adapter;
    public final CollectionProduct product;
    public final ItemViewHolder holder;

    public CollectionItemClickListener(MyCollectionAdapter adapter, CollectionProduct product, ItemViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (MyCollectionAdapter.getItemClickListener(adapter) != null) {
            adapter.itemListener.onClick(v, product, holder.getAdapterPosition());
        }
    }
}
