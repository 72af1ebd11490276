/*
 * Closes the payment screen when the navigation bar's left item is clicked, calling finish on the
 * held OrderPayActivity and ignoring the view and position.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.OrderPayActivity;

/**
 * 返回
 */
public class OrderPayBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final OrderPayActivity activity;

    public OrderPayBackListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
