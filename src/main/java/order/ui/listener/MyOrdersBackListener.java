/*
 * Finishes the held MyOrdersActivity whenever the navigation bar's left item is clicked; the
 * clicked view and its position play no part in the result.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.MyOrdersActivity;

/**
 * 返回
 */
public class MyOrdersBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final MyOrdersActivity activity;

    public MyOrdersBackListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
