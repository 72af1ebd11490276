/*
 * Base adapter for ListView. It holds a possibly null data list and inflates rows through
 * ItemHolder. Subclasses fill each row in bindView. Rows are recycled through the holder stored in
 * the view's tag. The add and replace methods create the list on first use and notify the list
 * view, but setData does not.
 */
package app.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    /**
     * May be null: count is then 0 and getItem returns null.
     */
    public List<T> data;
    public int layoutId;

    /**
     * Stored only here. Subclasses decide when to call it from bindView.
     */
    public OnItemClickListener<T> mOnLvViewClick;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public void addData(T item) {
        if (null == this.data) {
            // Created on first add, so an adapter built without data still accepts items.
            this.data = new ArrayList<T>();
        }
        this.data.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        if (data != null) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A new row inflates the layout. A recycled row gets its holder back from the tag that
        // ItemHolder set.
        if (null == convertView) {
            holder = new ItemHolder(context, layoutId);
        } else {
            holder = (ItemHolder) convertView.getTag();
            // The holder is rebound to the view being reused before bindView runs.
            holder.convertView = convertView;
        }

        bindView(holder, position, getItem(position));
        return holder.convertView;
    }

    public void addAllData(List<T> datas) {
        if (null == this.data) {
            this.data = new ArrayList<T>();
        }
        // datas must be non-null, because addAll rejects null.
        this.data.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void setOnLvViewClickListener(OnItemClickListener<T> listener) {
        this.mOnLvViewClick = listener;
    }

    public void setData(List<T> data) {
        // No notify here: the caller must call notifyDataSetChanged before the list view shows the
        // change.
        this.data = data;
    }

    public void setDataAndNotify(List<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void replaceAllData(List<T> datas) {
        if (null == this.data) {
            this.data = new ArrayList<T>();
        } else {
            // Cleared in place, so a list handed in through setData is emptied as well. Passing
            // the adapter's own list leaves it empty, because clear runs before addAll.
            this.data.clear();
        }
        this.data.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Called for every row on each getView, with getItem(position) as data.
     */
    public abstract void bindView(final ItemHolder holder, int position, T data);

    public interface OnItemClickListener<T> {
        void onClick(View view, T data, int position);
    }
}
