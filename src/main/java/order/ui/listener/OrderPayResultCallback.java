/*
 * Handles a payment result by asking the OrderPayPresenter to query the paying status with the
 * activity's orderId and orderPay sn, then showing the pay-success toast.
 */
package order.ui.listener;

import com.nortenix.component_order.R;
import com.nortenix.component_order.ui.activity.OrderPayActivity;
import app.pay.callback.PayResult;
import app.ui.ToastHelper;
import order.presenter.OrderPayPresenter;

/**
 * 支付结果回调
 */
public class OrderPayResultCallback implements PayResult {
    public final OrderPayActivity activity;

    public OrderPayResultCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        ((OrderPayPresenter) activity.viewModel).queryPayingStatus(activity.orderId, activity.orderPay.sn);
        // onResult takes no arguments, so every call runs both the status query and this toast.
        ToastHelper.show(activity.getString(R.string.pay_success));
    }
}
