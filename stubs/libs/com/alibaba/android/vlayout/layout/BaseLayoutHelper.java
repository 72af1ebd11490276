// Stand-in for vlayout's BaseLayoutHelper (the served vlayout is built on the old support library).
// By default a section is a full-width column of items; an aspect ratio fixes each item's height to
// its width / ratio.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public abstract class BaseLayoutHelper extends MarginLayoutHelper {
    protected float mAspectRatio = Float.NaN;

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    public float getAspectRatio() {
        return Float.isNaN(mAspectRatio) ? 0 : mAspectRatio;
    }

    /** Space between two consecutive items of a column section. */
    protected int getItemGap() {
        return 0;
    }

    @Override
    protected void getItemMargins(int index, int totalSpan, int space, Rect out) {
        out.set(insetLeft(), index == 0 ? insetTop() : getItemGap(), insetRight(), index == getItemCount() - 1 ? insetBottom() : 0);
    }
}
