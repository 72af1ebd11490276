/*
 * Click handler for an order's evaluate button: it launches EvaluateOrderActivity with the whole
 * bound OrderInfo, taking the context from the fragment behind the adapter's callback.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

import app.order.cancel.CancelOrderFragment;

public class EvaluateOrderListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public EvaluateOrderListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        // Ignored while no callback is set; a set callback must be a
        // CancelOrderFragment.OrderListFragmentCallback, or the cast throws.
        if (callback != null) {
            EvaluateOrderActivity.launch(
                    ((CancelOrderFragment.OrderListFragmentCallback) callback).this$0.getContext(), info);
        }
    }
}
