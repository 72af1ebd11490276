// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// Handle given to a header in onInitialized; the app's header ignores it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
