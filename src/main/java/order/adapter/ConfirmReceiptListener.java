package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import order.presenter.OrderListPresenter;
import app.order.cancel.CancelOrderFragment;

public class ConfirmReceiptListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public ConfirmReceiptListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the callback is null. The fragment's view model must be an
        // OrderListPresenter, or the cast throws.
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        if (callback != null) {
            String id = info.id;
            ((OrderListPresenter)
                    ((CancelOrderFragment.OrderListFragmentCallback) callback).this$0.viewModel).confirmReceipt(id);
        }
    }
}
