/*
 * Asks the detail activity's view model to buy the shown order again, identified by its orderId.
 */
package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import order.presenter.OrderListPresenter;

/**
 * 再次购买按钮 监听器
 */
public class OrderDetailPrimaryClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailPrimaryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * viewModel is cast to OrderListPresenter on every click, so it must be that type or the cast
     * throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((OrderListPresenter) activity.viewModel).buyAgain(activity.orderId);
    }
}
