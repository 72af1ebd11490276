// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// One listener for refresh, load-more, state changes and the header's movement.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnMultiPurposeListener {
    void onRefresh(RefreshLayout layout);
    void onLoadMore(RefreshLayout layout);
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void onHeaderFinish(RefreshHeader header, boolean success);
}
