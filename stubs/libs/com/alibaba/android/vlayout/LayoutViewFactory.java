// Stand-in for vlayout's LayoutViewFactory (com.alibaba.android:vlayout 1.3.0 here is built on the
// old support library and can't be used with AndroidX): creates the background view a layout
// helper may draw behind its section.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.view.View;

public interface LayoutViewFactory {
    View generateLayoutView(Context context);
}
