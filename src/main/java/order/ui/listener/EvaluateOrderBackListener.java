/*
 * Closes the evaluate-order screen when the navigation bar's left item is tapped, by calling
 * finish on the activity given to the constructor; the view and position are ignored.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

/**
 * 返回
 */
public class EvaluateOrderBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final EvaluateOrderActivity activity;

    public EvaluateOrderBackListener(EvaluateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
