/*
 * Opens the evaluation screen for the order on the detail screen, using the detail activity as
 * launch context.
 */
package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;

/**
 * 去评价 监听器
 */
public class OrderDetailEvaluateClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailEvaluateClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // orderInfo is read at click time, so the evaluation screen gets whatever order data the
        // activity holds at that moment.
        EvaluateOrderActivity.launch(activity, activity.orderInfo);
    }
}
