package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import app.util.CommonUtils;

/**
 * 查看物流
 */
public class OrderDetailLogisticsClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailLogisticsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the activity's orderId is passed to CommonUtils.startLogistics, and it is read when the button is
        // clicked.
        CommonUtils.startLogistics(activity.orderId);
    }
}
