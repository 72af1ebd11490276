/*
 * Click handler for an order's cancel button: it stores the order's id on the fragment and then
 * opens the fragment's cancel dialog, so the fragment holds that id while the dialog is showing.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import app.order.cancel.CancelOrderFragment;

public class CancelOrderListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public CancelOrderListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 取消订单
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        if (callback != null) {
            String id = info.id;
            CancelOrderFragment fragment = ((CancelOrderFragment.OrderListFragmentCallback) callback).this$0;
            // orderNo is set before the dialog opens and receives the order id, not the sn.
            fragment.orderNo = id;
            fragment.cancelDialog.dialog.show();
        }
    }
}
