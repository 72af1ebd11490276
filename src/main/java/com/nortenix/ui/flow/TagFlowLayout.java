/*
 * Turns the items of a FlowAdapter into child views and tracks which are selected in the adapter's
 * selectedPositions. Each change is reported through the adapter's onItemSelected and
 * onItemUnselected. setAdapter registers the layout as the adapter's data listener and builds at
 * once, and each rebuild discards all views and the old selection. Views are added in item order,
 * so child index equals item position, and select relies on this when it looks views up by
 * position.
 */
package com.nortenix.ui.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.flow.FlowAdapter;

/**
 * 标签流式布局：由 {@link FlowAdapter} 生成标签，处理点击、长按与选中状态。
 * 标签 i 在 adapter.getItemType(i, item) == i 时预先选中；点击在单选时只选中该项，否则切换该项。
 */
public class TagFlowLayout extends FlowLayout implements FlowAdapter.FlowDataListener {
    public FlowAdapter adapter;
    public OnTagClickListener tagClickListener;
    public OnTagLongClickListener tagLongClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        adapter.dataListener = this;
        onDataChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        this.tagLongClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChanged() {
        removeAllViews();
        adapter.selectedPositions.clear();
        int count = adapter.items == null ? 0 : adapter.items.size();
        for (int i = 0; i < count; i++) {
            // Each listener captures its own position and view, which stay fixed until the next
            // rebuild.
            final int position = i;
            final View tag = adapter.createView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.getItemType(i, adapter.getItem(i)) == i) {
                adapter.selectedPositions.add(i);
                adapter.onItemSelected(i, tag);
            } else {
                adapter.onItemUnselected(i, tag);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the click listener runs, so the listener sees the
                    // new state. Its return value is ignored.
                    select(position);
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            tag.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consumed whenever a listener is set, so a long press is never also a click.
                    if (tagLongClickListener == null) {
                        return false;
                    }
                    tagLongClickListener.onTagLongClick(tag, position, tag, TagFlowLayout.this);
                    return true;
                }
            });
        }
    }

    private void select(int position) {
        // Single select: every other selected tag is told it is unselected, then the collection
        // holds only this position. Tapping the tag that is already selected selects it again
        // instead of clearing it.
        if (adapter.isSingleSelect()) {
            for (Object selected : adapter.selectedPositions.toArray()) {
                if ((Integer) selected != position) {
                    adapter.onItemUnselected((Integer) selected, getChildAt((Integer) selected));
                }
            }
            adapter.selectedPositions.clear();
            adapter.selectedPositions.add(position);
            adapter.onItemSelected(position, getChildAt(position));
        } else if (adapter.selectedPositions.remove(position)) {
            adapter.onItemUnselected(position, getChildAt(position));
        } else {
            adapter.selectedPositions.add(position);
            adapter.onItemSelected(position, getChildAt(position));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, View itemView, FlowLayout parent);
    }
}
