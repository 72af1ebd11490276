/*
 * A generic RecyclerView adapter that inflates one layout for every row, wraps it in an
 * ItemViewHolder and leaves the binding to a subclass through bindItem. Each row's adapter
 * position is stored as the view's tag at bind time, and the shared onClick reads that tag back to
 * report the clicked item to clickListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView Adapter基类
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    public ClickCallback<T> clickListener;
    public OnItemClickListener<T> itemListener;
    public List<T> items;
    public T currentItem;
    public int layoutId;

    public BaseListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder entityHolder = (ItemViewHolder) holder;
        currentItem = items.get(position);
        // onClick reads this tag back; the click listener is set on the inflated root, which is
        // the holder's itemView, so the tag is on the clicked view.
        entityHolder.itemView.setTag(position);
        bindItem(entityHolder, currentItem, position);
    }

    public abstract void bindItem(ItemViewHolder holder, T item, int position);

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            int position = (int) v.getTag();
            currentItem = items.get(position);
            clickListener.onItemClick(v, currentItem, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ItemViewHolder(view);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes every long press without any callback.
        return true;
    }

    /**
     * 点击事件回调
     */
    public interface ClickCallback<T> {
        void onItemClick(View view, T t, int position);
    }

    /**
     * Item点击回调
     */
    public interface OnItemClickListener<T> {
        void onClick(View view, T t, int position);
    }
}
