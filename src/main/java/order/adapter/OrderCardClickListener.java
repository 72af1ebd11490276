/*
 * Click handler for a whole order card; it toasts the bound order's id through
 * OrderListAdapter.showOrderToast and, unlike the action buttons, needs no callback.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

public class OrderCardClickListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public OrderCardClickListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.showOrderToast(owner, v, info.id);
    }
}
