/*
 * Drives the order list and order detail screens: paged loading of member orders, plus cancel,
 * confirm-receipt, detail and repurchase actions. Loaded pages accumulate in the orders field, and
 * the whole list is posted with each RESULT_CODE_ORDER_LIST event. Cancel and confirm both show a
 * toast and then post RESULT_CODE_REQUEST_DATA. Detail posts the order and switches the lifecycle
 * holder between normal and error status. Every request passes through the scheduler transformer,
 * and every request except list loading also passes through a loading-dialog transformer, before
 * being registered through addDisposable.
 */
package order.presenter;

import android.app.Application;

import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.order.api.OrderApi;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.frame.entity.request.RequestListObserver;
import com.nortenix.frame.entity.request.RequestObserver;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BaseViewModel {

    /**
     * Holds every page loaded since the last page-1 request, in arrival order.
     */
    public List<OrderInfo> orders;
    public OrderApi orderApi;

    public OrderListPresenter(Application application) {
        super(application);
        orders = new ArrayList<>();
        orderApi = new OrderApi();
    }

    /**
     * pageNo is captured by the observer and also passed to RequestListObserver together with the
     * lifecycle holder.
     */
    public void loadOrders(final int pageNo, String orderStatus) {
        // subscribeWith returns the observer it was given. The cast to RequestListObserver lets
        // that observer go straight into addDisposable.
        addDisposable((RequestListObserver) orderApi.fetchMemberOrders(pageNo, orderStatus)
                .compose(JsonUtils.schedulerTransformer())
                .subscribeWith(new RequestListObserver<OrderInfo>(getLifecycleHolder(), pageNo) {

                    @Override
                    public void onRequestSuccess(List<OrderInfo> list, String msg) {
                        // Page 1 resets the list. Loading pages 1 and 2 of ten orders each leaves
                        // 20 entries; asking for page 1 again drops back to ten.
                        if (pageNo == 1) {
                            orders.clear();
                        }
                        orders.addAll(list);
                        // The posted payload is the live orders list itself, so receivers see any
                        // later pages appended to the same object.
                        getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_LIST", orders));
                    }
                }));

    }

    /**
     * On success there is no payload; RESULT_CODE_REQUEST_DATA only tells the screen that the
     * order changed.
     */
    public void cancelOrder(final String orderId) {
        RequestObserver observer = new RequestObserver() {

            @Override
            public void onRequestSuccess(Object model, String msg) {
                ToastHelper.show(CommonUtils.getString(R.string.cancel_order_success));
                getEventLiveData().post(EventFactory.create("RESULT_CODE_REQUEST_DATA"));
            }
        };
        orderApi.cancelOrder(orderId)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Uses the same event key as cancelOrder, so a listener cannot tell which of the two actions
     * finished.
     */
    public void confirmReceipt(String orderId) {
        RequestObserver observer = new RequestObserver() {

            @Override
            public void onRequestSuccess(Object model, String msg) {
                ToastHelper.show(CommonUtils.getString(R.string.confirm_receipt_success));
                getEventLiveData().post(EventFactory.create("RESULT_CODE_REQUEST_DATA"));
            }
        };
        orderApi.confirmOrder(orderId)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    public void loadOrderDetail(String orderId) {
        RequestObserver<OrderInfo> observer = new RequestObserver<OrderInfo>() {

            @Override
            public void onRequestSuccess(OrderInfo model, String msg) {
                // Switches the page to normal status before posting the order. The failure
                // override switches it to error status instead.
                getLifecycleHolder().showNormalStatus();
                getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_DETAIL", model));
            }

            @Override
            public void onRequestFail(String code, String message) {
                getLifecycleHolder().showErrorStatus();
            }
        };
        orderApi.getOrderDetail(orderId)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * On success only a toast is shown and no event is posted, so the screen gets no data back
     * from this call.
     */
    public void buyAgain(String orderId) {
        RequestObserver observer = new RequestObserver() {

            @Override
            public void onRequestSuccess(Object model, String msg) {
                ToastHelper.show(CommonUtils.getString(R.string.buy_again_hint));
            }
        };
        orderApi.repurchaseOrder(orderId)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }
}
