// Stand-in for vlayout's LayoutHelper (the served vlayout 1.3.0 is built on the old support library,
// unusable with AndroidX). A LayoutHelper describes how one section (one sub-adapter's items) of a
// VirtualLayoutManager is laid out: how many grid columns each item takes and the margins around it.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {
    private int start;
    private int itemCount;

    /** The adapter positions [start, end] this helper lays out; set by DelegateAdapter. */
    public void setRange(int start, int end) {
        this.start = start;
        this.itemCount = Math.max(0, end - start + 1);
    }

    public int getItemCount() {
        return itemCount;
    }

    int getStart() {
        return start;
    }

    /** The manager's span count is a multiple of every helper's required span. */
    protected int getRequiredSpan() {
        return 1;
    }

    /** Spans taken by item {@code index} of this section when the row has {@code totalSpan} spans. */
    protected int getSpanSize(int index, int totalSpan) {
        return totalSpan;
    }

    protected int getSpanIndex(int index, int totalSpan) {
        return 0;
    }

    /** Extra margins of item {@code index}; {@code space} is the width of a row in pixels. */
    protected abstract void getItemMargins(int index, int totalSpan, int space, Rect out);

    /** Width / height of each item, or 0 to keep the item's own height. */
    protected float getAspectRatio() {
        return 0;
    }
}
