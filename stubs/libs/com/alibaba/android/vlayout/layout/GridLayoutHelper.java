// Stand-in for vlayout's GridLayoutHelper (the served vlayout is built on the old support library):
// items in rows of spanCount equal-width columns, hGap/vGap pixels apart. With auto-expand (the
// default) the items of an incomplete last row share the whole row; without it they keep the column
// width and the rest of the row stays empty.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class GridLayoutHelper extends BaseLayoutHelper {
    private final int mSpanCount;
    private boolean mIsAutoExpand = true;
    private int mHGap, mVGap;

    public GridLayoutHelper(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
    }

    public void setAutoExpand(boolean isAutoExpand) { mIsAutoExpand = isAutoExpand; }
    public void setGap(int gap) { setVGap(gap); setHGap(gap); }
    public void setVGap(int vGap) { mVGap = Math.max(0, vGap); }
    public void setHGap(int hGap) { mHGap = Math.max(0, hGap); }

    /** Items in the (last, possibly incomplete) row that holds {@code index}. */
    private int itemsInRow(int index) {
        return Math.min(mSpanCount, getItemCount() - index / mSpanCount * mSpanCount);
    }

    /** Columns the row holding {@code index} is divided into. */
    private int columnsInRow(int index) {
        return mIsAutoExpand ? itemsInRow(index) : mSpanCount;
    }

    @Override
    protected int getRequiredSpan() {
        int rest = getItemCount() % mSpanCount;
        return mIsAutoExpand && rest != 0 ? mSpanCount * rest / gcd(mSpanCount, rest) : mSpanCount;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    protected int getSpanSize(int index, int totalSpan) {
        int unit = totalSpan / columnsInRow(index);
        // the last item of an incomplete row takes the rest of it, so the next section starts a new row
        return index == getItemCount() - 1 ? totalSpan - getSpanIndex(index, totalSpan) : unit;
    }

    @Override
    protected int getSpanIndex(int index, int totalSpan) {
        return index % mSpanCount * (totalSpan / columnsInRow(index));
    }

    @Override
    protected void getItemMargins(int index, int totalSpan, int space, Rect out) {
        int columns = columnsInRow(index), column = index % mSpanCount;
        // every item loses the same share of the row's insets and gaps, so all columns are equally wide
        float share = (insetLeft() + insetRight() + (columns - 1) * mHGap) / (float) columns;
        float left = insetLeft() + column * (mHGap - share);
        int row = index / mSpanCount, lastRow = (getItemCount() - 1) / mSpanCount;
        int extraSpans = getSpanSize(index, totalSpan) - totalSpan / columns;
        out.set(Math.round(left), row == 0 ? insetTop() : mVGap,
                Math.round(share - left + (float) space * extraSpans / totalSpan), row == lastRow ? insetBottom() : 0);
    }
}
