/*
 * Forwards a tap on an order's product row to OrderProductAdapter.dispatchProductClick, passing
 * the owning adapter, the tapped view and that row's item.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

public class OrderItemClickListener implements View.OnClickListener {
    public final OrderProductAdapter owner;
    public final OrderInfo.ItemsBean item;

    public OrderItemClickListener(OrderProductAdapter owner, OrderInfo.ItemsBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        OrderProductAdapter.dispatchProductClick(owner, view, item);
    }
}
