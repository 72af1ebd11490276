// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// States the layout passes through; reported to the header and listener on every change.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish, Loading, LoadFinish
}
