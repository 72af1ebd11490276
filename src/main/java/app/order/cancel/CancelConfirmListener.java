/*
 * Handles the confirm button of the cancel-order dialog by asking the fragment's
 * OrderListPresenter to cancel the order whose number the fragment holds at click time.
 */
package app.order.cancel;

import android.text.TextUtils;
import android.view.View;

import order.presenter.OrderListPresenter;

public class CancelConfirmListener implements View.OnClickListener {

    public final CancelOrderFragment fragment;

    public CancelConfirmListener(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A null or empty order number skips the cancel call.
        if (!TextUtils.isEmpty(fragment.orderNo)) {
            ((OrderListPresenter) fragment.viewModel).cancelOrder(fragment.orderNo);
        }
    }
}
