/*
 * Closes the payment-success screen when the navigation bar's left item is clicked, by calling
 * finish on the held PaySuccessActivity regardless of view or position.
 */
package order.ui.listener;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;
import com.nortenix.component_order.ui.activity.PaySuccessActivity;

/**
 * 返回
 */
public class PaySuccessBackListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final PaySuccessActivity activity;

    public PaySuccessBackListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.finish();
    }
}
