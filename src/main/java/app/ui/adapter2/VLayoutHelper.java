/*
 * Connects a RecyclerView to vlayout. setup creates the VirtualLayoutManager, a DelegateAdapter
 * and a new recycled-view pool, then installs the given adapters. setItems and appendItems use the
 * adapter and pool that setup stores in fields, so setup must run first. Every adapter given to
 * setup or appendItems must be a SimpleMultiTypeAdapter, because its view type and span count set
 * the pool cap.
 */
package app.ui.adapter2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutViewFactory;

import java.util.ArrayList;
import java.util.List;

public class VLayoutHelper {
    public List<DelegateAdapter.Adapter> items;
    public LayoutViewFactory layoutOptions;
    public Context context;
    public RecyclerView recyclerView;
    public boolean reuseViews;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter adapter;
    public RecyclerView.RecycledViewPool recycledViewPool;

    public VLayoutHelper(Context context, RecyclerView recyclerView, boolean reuseViews, LayoutViewFactory layoutOptions, List<DelegateAdapter.Adapter> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.reuseViews = reuseViews;
        this.layoutOptions = layoutOptions;
        this.items = items;
    }

    public final DelegateAdapter setup() {
        layoutManager = new VirtualLayoutManager(context);
        if (layoutOptions != null) {
            layoutManager.setLayoutViewFactory(layoutOptions);
        }
        // The layout manager is attached before the adapter, and the pool is capped before
        // setAdapter.
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DelegateAdapter(layoutManager, reuseViews);

        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        prepareRecycledPool(recycledViewPool, items);
        recyclerView.setAdapter(adapter);

        adapter.setAdapters(items);

        return adapter;
    }

    public void setItems(List<DelegateAdapter.Adapter> items) {
        if (items == null) return;
        // Adds to the existing adapters without changing any pool caps, unlike appendItems.
        adapter.addAdapters(items);
    }

    // 按各 Adapter 的类型限制回收池中缓存的数量
    public final void prepareRecycledPool(RecyclerView.RecycledViewPool pool, List<DelegateAdapter.Adapter> items) {
        for (DelegateAdapter.Adapter item : items) {
            // Throws ClassCastException for any adapter that is not a SimpleMultiTypeAdapter.
            SimpleMultiTypeAdapter adapter = (SimpleMultiTypeAdapter) item;
            final int type = adapter.getViewType(), max = adapter.getSpanCount();
            // Caps the views kept for the type and trims the ones already held. With cap 2 and 5
            // held, 3 are removed.
            pool.setMaxRecycledViews(type, max);
        }
    }

    public void appendItems(List<DelegateAdapter.Adapter> items) {
        if (items == null) return;

        prepareRecycledPool(recycledViewPool, items);

        DelegateAdapter adapter = this.adapter;
        // 用 adapter 已有的列表加上新项重新设置
        List<DelegateAdapter.Adapter> merged = new ArrayList<>();
        // Copies the current adapters in order. With three present, merged holds indexes 0 to 2
        // and the new ones are inserted from index 3.
        for (int i = 0; i < adapter.getAdaptersCount(); i++) {
            merged.add(adapter.findAdapterByIndex(i));
        }
        int startPos;
        startPos = adapter.getAdaptersCount();
        // An empty list changes nothing: the pool loop above ran no iterations, and setAdapters is
        // skipped.
        if (items.size() != 0) {
            if (startPos < 0) startPos = 0;
            if (startPos > adapter.getAdaptersCount()) startPos = adapter.getAdaptersCount();
            for (DelegateAdapter.Adapter item : items) {
                merged.add(startPos ++, item);
            }

            // Replaces the whole adapter list with the merged one, so existing adapters stay ahead
            // of the appended ones in their old order.
            adapter.setAdapters(merged);
        }
    }
}
