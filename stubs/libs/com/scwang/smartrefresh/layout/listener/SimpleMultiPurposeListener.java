// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// Empty implementation of the listener, for subclasses to override only what they need.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override public void onRefresh(RefreshLayout layout) { }
    @Override public void onLoadMore(RefreshLayout layout) { }
    @Override public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) { }
    @Override public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }
    @Override public void onHeaderFinish(RefreshHeader header, boolean success) { }
}
