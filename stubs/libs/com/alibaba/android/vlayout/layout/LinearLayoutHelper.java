// Stand-in for vlayout's LinearLayoutHelper (the served vlayout is built on the old support
// library): full-width items one below the other, dividerHeight pixels apart.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
    private int mDividerHeight;

    public LinearLayoutHelper() { }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = Math.max(0, dividerHeight);
    }

    @Override
    protected int getItemGap() {
        return mDividerHeight;
    }
}
