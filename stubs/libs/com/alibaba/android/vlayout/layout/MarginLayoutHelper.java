// Stand-in for vlayout's MarginLayoutHelper (the served vlayout is built on the old support
// library): margins and paddings around a whole section. Without a section background both simply
// inset the section's items from the RecyclerView's edges and from the neighbouring sections.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    public void setMarginLeft(int marginLeft) { mMarginLeft = marginLeft; }
    public void setMarginTop(int marginTop) { mMarginTop = marginTop; }
    public void setMarginRight(int marginRight) { mMarginRight = marginRight; }
    public void setMarginBottom(int marginBottom) { mMarginBottom = marginBottom; }

    public void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        mPaddingLeft = leftPadding;
        mPaddingTop = topPadding;
        mPaddingRight = rightPadding;
        mPaddingBottom = bottomPadding;
    }

    protected int insetLeft() { return mMarginLeft + mPaddingLeft; }
    protected int insetTop() { return mMarginTop + mPaddingTop; }
    protected int insetRight() { return mMarginRight + mPaddingRight; }
    protected int insetBottom() { return mMarginBottom + mPaddingBottom; }
}
