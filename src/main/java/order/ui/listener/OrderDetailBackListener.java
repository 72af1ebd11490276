/*
 * Closes the order detail screen when the navigation bar's left item is clicked.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;

/**
 * 返回
 */
public class OrderDetailBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    /**
     * Kept for the listener's lifetime; finish is called on it for each left-item click, whatever
     * view or position is passed.
     */
    public final OrderDetailActivity activity;

    public OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
