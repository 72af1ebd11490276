/*
 * Click handler that forwards the clicked view and the bound order's id to the fragment callback's
 * checkLogistics.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import app.order.cancel.CancelOrderFragment;

public class CheckLogisticsListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public CheckLogisticsListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        // Nothing happens while the adapter has no callback; a set callback must be a
        // CancelOrderFragment.OrderListFragmentCallback, or the cast throws.
        if (callback != null) {
            ((CancelOrderFragment.OrderListFragmentCallback) callback).checkLogistics(v, info.id);
        }
    }
}
