// Stand-in for the 1.x pull-to-refresh library API the app is written against: no registry here
// serves 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// Factory each new layout asks for its header (installed once by the app's module init).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
