// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// The layout as seen by headers and listeners: the calls the app makes on its refresh layouts.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public interface RefreshLayout {
    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
    RefreshLayout setEnableLoadMore(boolean enabled);
    /** Ends a refresh: the header's onFinish runs, then the header is hidden. No-op unless Refreshing. */
    RefreshLayout finishRefresh();
    /** Ends a load-more so the next scroll to the end can load again. No-op unless Loading. */
    RefreshLayout finishLoadMore();
    /** Starts a refresh without a gesture; false if the layout is busy (state not None). */
    boolean autoRefresh();
    RefreshState getState();
}
