/*
 * Base vlayout delegate adapter in which every row shares one layout and one view type. The
 * subclass supplies both, along with the layout helper and the binding of each item. Each bind
 * tags the row with its position, and onClick uses that tag to map a click back to the item in
 * items.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import java.util.ArrayList;
import java.util.List;

public abstract class SimpleMultiTypeAdapter<T> extends DelegateAdapter.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Backing list. Null counts as empty, and setSingleItem creates it when needed.
     */
    public List<T> items;
    public T currentItem;

    public ItemListener<T> itemListener;
    public OnItemClickListener<T> itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // The adapter itself listens on every row, so clicks are told apart only by the position
        // tag set when the row is bound.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (items != null && position < items.size()) {
            currentItem = items.get(position);
        }

        // The tag is refreshed on each bind because a recycled row can move to another position,
        // and onClick reads it back.
        viewHolder.itemView.setTag(position);

        bindItem(viewHolder, currentItem, position);
    }

    public abstract void bindItem(ItemViewHolder viewHolder, T item, int position);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, and VLayoutHelper uses that type as the
        // recycled-pool key.
        return getViewType();
    }

    // 绑定在 onBindViewHolderWithOffset(holder, position, offsetTotal) 中完成
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setSingleItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The list is cleared before adding, so it ends with at most one item. A null item leaves
        // it empty and getItemCount returns 0.
        items.clear();
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public abstract LayoutHelper createLayoutHelper();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    public abstract int getLayoutId();

    public abstract int getViewType();

    public abstract int getSpanCount();

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            int position = (int) v.getTag();
            // The item is looked up at click time, so it comes from the list as it is now, not as
            // it was when the row was bound.
            itemListener.onItemClick(v, items.get(position), position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    public interface ItemListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, T item, int position);
    }
}
