/*
 * Click handler for a whole product row: it forwards the clicked view, the row's bean and its
 * position to the adapter's mOnLvViewClick.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

public class ProductItemClickListener implements View.OnClickListener {

    public final OrderProductAdapter adapter;
    public final OrderInfo.ItemsBean bean;
    public final int position;

    public ProductItemClickListener(OrderProductAdapter adapter, OrderInfo.ItemsBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the adapter has no listener set.
        if (OrderProductAdapter.getOnLvViewClickListener(adapter) != null) {
            adapter.mOnLvViewClick.onClick(view, bean, position);
        }
    }
}
