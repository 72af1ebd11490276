package app.ui.adapter2;

import android.content.Context;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import f.a.a.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class VLayoutHelper {
    public List<f.a.a.a.a_2.a_3> items;
    public e_2 layoutOptions;
    public Context context;
    public RecyclerView recyclerView;
    public boolean reuseViews;
    public VirtualLayoutManager layoutManager;
    public f.a.a.a.a_2 adapter;
    public RecyclerView.RecycledViewPool recycledViewPool;

    public VLayoutHelper(Context context, RecyclerView recyclerView, boolean reuseViews, e_2 layoutOptions, List<f.a.a.a.a_2.a_3> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.reuseViews = reuseViews;
        this.layoutOptions = layoutOptions;
        this.items = items;
    }

    /**
     * The pool is capped and attached before setAdapter, so limits apply from the first recycle.
     */
    public final f.a.a.a.a_2 setup() {
        layoutManager = new VirtualLayoutManager(context);
        if (layoutOptions != null) {
            layoutManager.a(layoutOptions);
        }
        recyclerView.setLayoutManager(layoutManager);

        adapter = new f.a.a.a.a_2(layoutManager, reuseViews);

        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        prepareRecycledPool(recycledViewPool, items);
        recyclerView.setAdapter(adapter);

        // Sections are handed over only after the adapter is attached.
        adapter.b(items);

        return adapter;
    }

    public void setItems(List<f.a.a.a.a_2.a_3> items) {
        // A null list is ignored.
        if (items == null) return;
        adapter.a(items);
    }

    // 按各 Adapter 的类型限制回收池中缓存的数量
    public final void prepareRecycledPool(RecyclerView.RecycledViewPool pool, List<f.a.a.a.a_2.a_3> items) {
        // Every item must be a SimpleMultiTypeAdapter, or the cast throws ClassCastException.
        for (f.a.a.a.a_2.a_3 item : items) {
            SimpleMultiTypeAdapter adapter = (SimpleMultiTypeAdapter) item;
            final int type = adapter.getViewType(), max = adapter.getSpanCount();
            final RecyclerView.RecycledViewPool.ScrapData scrapData = pool.getScrapDataForType(type);
            // Setting mMaxScrap keeps views already held; the loop trims the heap. With cap 2 and
            // 5 held, 3 are removed.
            scrapData.mMaxScrap = max;
            final ArrayList<RecyclerView.ViewHolder> scrap = scrapData.mScrapHeap;
            while (scrap.size() > max) {
                scrap.remove(scrap.size() - 1);
            }
        }
    }

    public void appendItems(List<f.a.a.a.a_2.a_3> items) {
        if (items == null) return;

        prepareRecycledPool(recycledViewPool, items);

        f.a.a.a.a_2 adapter = this.adapter;
        // 用 adapter 已有的列表加上新项重新设置
        List<f.a.a.a.a_2.a_3> merged = new ArrayList<>();
        // Pair.second holds each section already in the adapter.
        for (Pair pair : adapter.f_4) {
            merged.add((f.a.a.a.a_2.a_3) pair.second);
        }
        int startPos;
        startPos = adapter.f_4.size();
        // An empty list changes nothing; otherwise the merged list replaces all sections.
        if (items.size() != 0) {
            if (startPos < 0) startPos = 0;
            if (startPos > adapter.f_4.size()) startPos = adapter.f_4.size();
            for (f.a.a.a.a_2.a_3 item : items) {
                merged.add(startPos ++, item);
            }

            adapter.b(merged);
        }
    }
}
