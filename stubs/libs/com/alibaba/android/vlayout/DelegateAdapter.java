// Stand-in for vlayout's DelegateAdapter (the served vlayout 1.3.0 is built on the old support
// library, unusable with AndroidX). It concatenates the items of several sub-adapters into one
// RecyclerView adapter; each sub-adapter's LayoutHelper (from onCreateLayoutHelper) lays out its
// section through the VirtualLayoutManager. Changes a sub-adapter notifies are forwarded with the
// section's offset. Without hasConsistItemType, equal view types of different sub-adapters are kept
// apart.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub extends RecyclerView.Adapter directly, unlike vlayout, whose DelegateAdapter extends
 * VirtualLayoutAdapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the item's position in the whole DelegateAdapter. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) { }
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Section> sections = new ArrayList<>();
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();
    private final Map<Pair<Adapter, Integer>, Integer> typeIds = new HashMap<>();
    private final List<Pair<Adapter, Integer>> typeList = new ArrayList<>();
    private int total;

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    private final class Section extends RecyclerView.AdapterDataObserver {
        final Adapter adapter;
        final LayoutHelper helper;
        int start;

        Section(Adapter adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }

        @Override public void onChanged() { update(); notifyDataSetChanged(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) { update(); notifyItemRangeChanged(start + positionStart, itemCount); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { update(); notifyItemRangeChanged(start + positionStart, itemCount, payload); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { update(); notifyItemRangeInserted(start + positionStart, itemCount); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { update(); notifyItemRangeRemoved(start + positionStart, itemCount); }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
            if (itemCount == 1) notifyItemMoved(start + fromPosition, start + toPosition);
            else notifyDataSetChanged();
        }
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Section s : sections) s.adapter.unregisterAdapterDataObserver(s);
        sections.clear();
        addAdapters(0, adapters);
    }

    public void addAdapters(List<Adapter> adapters) {
        addAdapters(sections.size(), adapters);
    }

    public void addAdapters(int position, List<Adapter> adapters) {
        position = Math.max(0, Math.min(position, sections.size()));
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                Section s = new Section(adapter);
                adapter.registerAdapterDataObserver(s);
                sections.add(position++, s);
            }
        }
        update();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return sections.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index < 0 || index >= sections.size() ? null : sections.get(index).adapter;
    }

    /** Recomputes the section offsets and hands the helpers, with their ranges, to the layout manager. */
    private void update() {
        List<LayoutHelper> helpers = new ArrayList<>();
        total = 0;
        for (Section s : sections) {
            s.start = total;
            total += s.adapter.getItemCount();
            s.helper.setRange(s.start, total - 1);
            helpers.add(s.helper);
        }
        layoutManager.setLayoutHelpers(helpers);
    }

    private Section findSection(int position) {
        for (Section s : sections) {
            if (position >= s.start && position < s.start + s.helper.getItemCount()) return s;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + total);
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = findSection(position);
        int type = s.adapter.getItemViewType(position - s.start);
        if (hasConsistItemType) {
            typeOwners.put(type, s.adapter);
            return type;
        }
        Pair<Adapter, Integer> key = Pair.create(s.adapter, type);
        Integer id = typeIds.get(key);
        if (id == null) {
            typeIds.put(key, id = typeList.size());
            typeList.add(key);
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (hasConsistItemType) return typeOwners.get(viewType).onCreateViewHolder(parent, viewType);
        Pair<Adapter, Integer> owner = typeList.get(viewType);
        return owner.first.onCreateViewHolder(parent, owner.second);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section s = findSection(position);
        s.adapter.onBindViewHolder(holder, position - s.start);
        s.adapter.onBindViewHolderWithOffset(holder, position - s.start, position);
    }
}
