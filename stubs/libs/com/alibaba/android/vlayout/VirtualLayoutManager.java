// Stand-in for vlayout's VirtualLayoutManager (the served vlayout 1.3.0 is built on the old support
// library, unusable with AndroidX). A vertical GridLayoutManager whose span count is a common
// multiple of the layout helpers' column counts: grid sections take 1/columns of a row per item,
// other sections the whole row. Each helper's margins, gaps and aspect ratio are applied to the item
// views' layout margins / height whenever the manager adds a view, on top of the views' own margins.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VirtualLayoutManager extends GridLayoutManager {
    private List<LayoutHelper> helpers = Collections.emptyList();
    private LayoutViewFactory layoutViewFactory;
    /** Each view's own margins and height (left, top, right, bottom, height) before a helper's are added. */
    private final Map<View, int[]> ownLayout = new WeakHashMap<>();
    /** Known height of each row (span group), for getOffsetToStart. */
    private final SparseIntArray rowHeights = new SparseIntArray();
    private final Rect margins = new Rect();

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        SpanSizeLookup lookup = new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper h = findHelper(position);
                return h == null ? getSpanCount() : h.getSpanSize(position - h.getStart(), getSpanCount());
            }

            @Override
            public int getSpanIndex(int position, int spanCount) {
                LayoutHelper h = findHelper(position);
                return h == null ? 0 : h.getSpanIndex(position - h.getStart(), spanCount);
            }
        };
        lookup.setSpanGroupIndexCacheEnabled(true);
        setSpanSizeLookup(lookup);
    }

    /** Called by DelegateAdapter whenever its sections or their sizes change. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        this.helpers = new ArrayList<>(helpers);
        int span = 1;
        for (LayoutHelper h : this.helpers) {
            int r = h.getRequiredSpan();
            span = span / gcd(span, r) * r;
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        getSpanSizeLookup().invalidateSpanGroupIndexCache();
        rowHeights.clear();
        if (span != getSpanCount()) setSpanCount(span);
        else requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return Collections.unmodifiableList(helpers);
    }

    /** Kept for helpers that draw a section background; none of the helpers here draws one. */
    public void setLayoutViewFactory(LayoutViewFactory factory) {
        layoutViewFactory = factory;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private LayoutHelper findHelper(int position) {
        for (LayoutHelper h : helpers) {
            if (position >= h.getStart() && position < h.getStart() + h.getItemCount()) return h;
        }
        return null;
    }

    @Override
    public void addView(View child, int index) {
        applyHelper(child);
        super.addView(child, index);
    }

    private void applyHelper(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int[] own = ownLayout.get(child);
        if (own == null) ownLayout.put(child, own = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin, lp.height});
        int position = getPosition(child);
        LayoutHelper h = findHelper(position);
        if (h == null) {
            margins.setEmpty();
        } else {
            h.getItemMargins(position - h.getStart(), getSpanCount(), getWidth() - getPaddingLeft() - getPaddingRight(), margins);
        }
        lp.setMargins(own[0] + margins.left, own[1] + margins.top, own[2] + margins.right, own[3] + margins.bottom);
        lp.height = own[4];
        float ratio = h == null ? 0 : h.getAspectRatio();
        if (ratio > 0) {
            int space = getWidth() - getPaddingLeft() - getPaddingRight();
            int width = space * h.getSpanSize(position - h.getStart(), getSpanCount()) / getSpanCount() - lp.leftMargin - lp.rightMargin;
            lp.height = Math.round(width / ratio);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        recordRowHeights();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        recordRowHeights();
        return scrolled;
    }

    private void recordRowHeights() {
        SparseIntArray seen = new SparseIntArray();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position < 0 || position >= getItemCount()) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int row = getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            seen.put(row, Math.max(seen.get(row), height));
        }
        for (int i = 0; i < seen.size(); i++) rowHeights.put(seen.keyAt(i), seen.valueAt(i));
    }

    /** How far the list is scrolled from its top, in pixels (rows never laid out count as the average row). */
    public int getOffsetToStart() {
        if (getChildCount() == 0) return 0;
        View first = getChildAt(0);
        int position = getPosition(first);
        int firstRow = getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
        int known = 0, knownSum = 0, offset = 0;
        for (int i = 0; i < rowHeights.size(); i++) {
            known++;
            knownSum += rowHeights.valueAt(i);
        }
        int average = known == 0 ? 0 : knownSum / known;
        for (int row = 0; row < firstRow; row++) offset += rowHeights.get(row, average);
        int top = getDecoratedTop(first) - ((RecyclerView.LayoutParams) first.getLayoutParams()).topMargin;
        return offset + getPaddingTop() - top;
    }
}
