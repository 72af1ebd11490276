// Stand-in for hjq ToastUtils' ToastBlackStyle (com.hjq:toast is not served by the registry here):
// a centred, translucent black toast with white text; every getter can be overridden.
package com.hjq.toast.style;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {
    public ToastBlackStyle() { }

    @Override public int getGravity() { return Gravity.CENTER; }
    @Override public int getXOffset() { return 0; }
    @Override public int getYOffset() { return 0; }
    @Override public int getZ() { return 30; }
    @Override public int getCornerRadius() { return 8; }
    @Override public int getBackgroundColor() { return 0xB3000000; }
    @Override public int getTextColor() { return 0xEEFFFFFF; }
    @Override public float getTextSize() { return 14; }
    @Override public int getMaxLines() { return 3; }
    @Override public int getPaddingLeft() { return 24; }
    @Override public int getPaddingTop() { return 16; }
    @Override public int getPaddingRight() { return getPaddingLeft(); }
    @Override public int getPaddingBottom() { return getPaddingTop(); }
}
