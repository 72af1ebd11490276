// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// The header view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    /** Called when the header's measured height is first known (and whenever it changes). */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
    /** Called on every change of the pull offset, while dragging or animating. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    /** Called when the finger is lifted past the header height, just before refreshing starts. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);
    /** Called when refreshing starts. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);
    /** Called by finishRefresh; returns how many ms the finished header stays before hiding. */
    int onFinish(RefreshLayout layout, boolean success);
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
    boolean isSupportHorizontalDrag();
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
