/*
 * Closes the order submission screen when the navigation bar's left item is clicked, calling
 * finish on the held SubmitOrderActivity and ignoring view and position.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.SubmitOrderActivity;

/**
 * 返回
 */
public class SubmitOrderBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final SubmitOrderActivity activity;

    public SubmitOrderBackListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
