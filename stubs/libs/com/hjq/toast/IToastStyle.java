// Stand-in for hjq ToastUtils' IToastStyle (com.hjq:toast is not served by the registry here).
// Offsets are pixels (as Toast.setGravity takes them); z, corner radius and paddings are dp;
// text size is sp.
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();
    int getXOffset();
    int getYOffset();
    int getZ();
    int getCornerRadius();
    int getBackgroundColor();
    int getTextColor();
    float getTextSize();
    int getMaxLines();
    int getPaddingLeft();
    int getPaddingTop();
    int getPaddingRight();
    int getPaddingBottom();
}
