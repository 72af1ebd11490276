/*
 * Click handler for an order's buy-again button: it passes the bound order's id to the presenter's
 * buyAgain, reaching the presenter through the fragment behind the adapter's callback.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;

import order.presenter.OrderListPresenter;
import app.order.cancel.CancelOrderFragment;

public class BuyAgainListener implements View.OnClickListener {

    public final OrderListAdapter owner;
    public final OrderInfo info;

    public BuyAgainListener(OrderListAdapter owner, OrderInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.OrderActionCallback callback = owner.actionCallback;
        // Clicks are ignored while no callback is set; a set callback must be a
        // CancelOrderFragment.OrderListFragmentCallback whose fragment's viewModel is an
        // OrderListPresenter, or a cast throws.
        if (callback != null) {
            String id = info.id;
            ((OrderListPresenter)
                    ((CancelOrderFragment.OrderListFragmentCallback) callback).this$0.viewModel).buyAgain(id);
        }
    }
}
