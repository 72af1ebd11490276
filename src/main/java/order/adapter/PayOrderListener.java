/*
 * Click handler for the pay button: it passes the clicked view and the order's id, sn and amount
 * to the fragment callback's payOrder.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import app.order.cancel.CancelOrderFragment;

public class PayOrderListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public PayOrderListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        // Nothing happens while no callback is set; a set callback must be a
        // CancelOrderFragment.OrderListFragmentCallback.
        if (callback != null) {
            ((CancelOrderFragment.OrderListFragmentCallback) callback).payOrder(v, info.id, info.sn, info.amount);//去支付
        }
    }
}
