/*
 * Feeds the member page with two independent loads: favorite products through AppApi and order
 * counts through OrderStatisticsApi. Each load switches threads, subscribes, and registers the
 * observer with the base view model. On success each posts to the shared event LiveData under its
 * own string tag, so one observer can tell the results apart. Neither load shows a loading dialog
 * or handles failure.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.entity.OrdersNumber;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.page.AppApi;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.my.api.OrderStatisticsApi;

import com.nortenix.frame.entity.Product;

import java.util.List;

/**
 * 我的页面ViewModel
 */
public class MemberSummaryViewModel extends BaseViewModel {

    public AppApi favoriteService;
    public OrderStatisticsApi ordersNumberService;

    public MemberSummaryViewModel(Application application) {
        super(application);

        favoriteService = new AppApi();
        ordersNumberService = new OrderStatisticsApi();
    }

    public void loadFavorites() {
        // subscribeWith returns the same observer it subscribed, so it can go straight to
        // addObserver.
        RequestObserver rx = favoriteService.getFavoriteProducts().compose(JsonUtils.<RequestResult<List<Product>>>schedulerTransformer()).subscribeWith(new
                RequestObserver<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> data, String message) {
                getEventLiveData().post(EventFactory.create("GET_FAVORITE_PRODUCTS", data));
            }
        });
        addObserver(rx);
    }

    public void loadOrdersNumber() {
        RequestObserver rx = ordersNumberService.getOrdersNumber().compose(JsonUtils.<RequestResult<OrdersNumber>>schedulerTransformer()).subscribeWith(new
                RequestObserver<OrdersNumber>() {
            @Override
            public void onRequestSuccess(OrdersNumber data, String message) {
                getEventLiveData().post(EventFactory.create("GET_ORDERS_NUMBER", data));
            }
        });
        addObserver(rx);
    }
}
