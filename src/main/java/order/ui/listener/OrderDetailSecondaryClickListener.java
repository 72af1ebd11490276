/*
 * Cancels the order shown on the detail screen by passing its orderId to the view model.
 */
package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import order.presenter.OrderListPresenter;

/**
 * 取消订单按钮 监听器
 */
public class OrderDetailSecondaryClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailSecondaryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * viewModel is cast to OrderListPresenter on every click, so it must be that type or the cast
     * throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((OrderListPresenter) activity.viewModel).cancelOrder(activity.orderId);
    }
}
