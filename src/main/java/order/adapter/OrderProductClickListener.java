/*
 * Handles a click on a product row inside an order card by toasting the id of the parent order
 * this listener was built with.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import app.view.adapter.base.BaseListAdapter;

/**
 * 商品列表item点击事件
 */
public class OrderProductClickListener implements BaseListAdapter.OnItemClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public OrderProductClickListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v, Object item, int position) {
        // The item must be an OrderInfo.ItemsBean, or the cast throws.
        OrderInfo.ItemsBean bean = (OrderInfo.ItemsBean) item;
        OrderListAdapter.showOrderToast(owner, v, info.id);
    }
}
