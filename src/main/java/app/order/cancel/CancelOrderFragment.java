/*
 * Shows a paged list of orders for one order id and keeps it in step with its OrderListPresenter.
 * The id arrives through the arguments bundle built in newInstance. loadData sends it with the
 * page number to the presenter. The presenter's event stream then either triggers a reload or
 * delivers the list items to the adapter. initView builds a cancel-confirmation dialog whose
 * confirm action is CancelConfirmListener, and order card buttons route to payment or logistics
 * through the nested callback.
 */
package app.order.cancel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortenix.component_order.R;

import app.page.ListPageFragment;
import app.ui.decoration.ColorDividerDecoration;
import app.ui.dialog2.HintDialog;
import app.ui.state.StateViewFactory;
import app.util.CommonUtils;
import app.frame.viewmodel.event.EventFactory;
import order.adapter.EmptyOrderViewFactory;
import order.adapter.OrderListAdapter;
import order.presenter.OrderListPresenter;

import androidx.lifecycle.Observer;

import java.util.List;

public class CancelOrderFragment extends ListPageFragment<OrderListPresenter> {

    /**
     * Order id read from the arguments and sent with every page request.
     */
    public String orderId;
    public HintDialog cancelDialog;
    /**
     * Number of the order to cancel; CancelConfirmListener does nothing while it is null or empty.
     */
    public String orderNo;
    public OrderListAdapter adapter = new OrderListAdapter();

    public static CancelOrderFragment newInstance(String orderId) {
        CancelOrderFragment fragment = new CancelOrderFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in handleArguments.
        bundle.putString("KEY_PARAM_1", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        orderId = bundle.getString("KEY_PARAM_1");
    }

    @Override
    public void initView() {
        super.initView();
        recyclerLayout.setEnableLoadMore(true);
        // Transparent 10dp dividers act only as gaps between order cards.
        recyclerLayout.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, CommonUtils.dp2px(10.0F)));
        recyclerLayout.setRecyclerViewPadding(12, 10, 12, 10);
        recyclerLayout.setAdapter(adapter);
        HintDialog.Builder builder = new HintDialog.Builder(getContext());
        builder.canceledOnTouchOutside = false;
        builder.title = getString(R.string.hint);
        builder.message = getString(R.string.cancel_order_hint);
        builder.leftText = getString(R.string.cancel);
        builder.leftListener = null;
        builder.rightText = getString(R.string.confirm);
        // The listener reads orderNo when the button is tapped, so whatever value is set while the
        // dialog is showing is the one cancelled.
        builder.rightListener = new CancelConfirmListener(this);
        cancelDialog = builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one.
        onRetry();
    }

    @Override
    public StateViewFactory createStateCallback() {
        return new EmptyOrderViewFactory();
    }

    @Override
    public void initData() {
        super.initData();
        adapter.actionCallback = new OrderListFragmentCallback(this);
        ((OrderListPresenter) viewModel).getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                EventFactory event = (EventFactory) o;
                // Event codes other than these two are ignored.
                switch (event.code) {
                    case "RESULT_CODE_REQUEST_DATA":
                        onRetry();
                        break;
                    case "RESULT_CODE_ORDER_LIST":
                        // Each list event replaces the adapter items as a whole rather than
                        // appending to them.
                        adapter.items = (List) event.getData();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void loadData(boolean more, int currentPager) {
        ((OrderListPresenter) viewModel).loadOrders(currentPager, orderId);
    }

    /**
     * 订单卡片按钮的回调，持有所在的列表页
     */
    public static class OrderListFragmentCallback implements OrderListAdapter.OrderActionCallback {
        public final CancelOrderFragment this$0;

        public OrderListFragmentCallback(CancelOrderFragment fragment) {
            this$0 = fragment;
        }

        public void payOrder(View itemView, String orderId, String orderNo, double price) {
            CommonUtils.startPay(orderId, orderNo, price);
        }

        public void checkLogistics(View itemView, String orderId) {
            CommonUtils.startLogistics(orderId);
        }
    }
}
