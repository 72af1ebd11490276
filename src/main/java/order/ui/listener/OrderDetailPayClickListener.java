/*
 * Starts payment for the detail screen's order by handing its orderId and the sn and amount from
 * orderInfo to CommonUtils.startPay.
 */
package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import app.util.CommonUtils;

/**
 * 支付按钮 监听器
 */
public class OrderDetailPayClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailPayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // orderInfo is read when clicked, so it must be loaded before the pay button is tapped.
        CommonUtils.startPay(activity.orderId, activity.orderInfo.sn, activity.orderInfo.amount);
    }
}
