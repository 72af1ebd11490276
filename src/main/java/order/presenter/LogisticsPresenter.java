/*
 * Fetches shipment tracking data and the user's favorite products for the logistics screen, and
 * reports each result as a coded event on the view model's event LiveData. Both requests follow
 * the same steps: build a RequestObserver whose success callback posts the event, switch threads
 * with JsonUtils.schedulerTransformer, subscribe, then register the observer through
 * addDisposable. Only the success callbacks are overridden here.
 */
package order.presenter;

import android.app.Application;

import app.page.AppApi;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.order.api.LogisticsApi;

import com.nortenix.component_order.entity.LogisticsInfo;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestObserver;

import java.util.List;

/**
 * 物流页面业务逻辑处理
 */
public class LogisticsPresenter extends BaseViewModel {


    public LogisticsApi logisticsApi;
    public AppApi shopRepository;

    public LogisticsPresenter(Application application) {
        super(application);

        logisticsApi = new LogisticsApi();
        shopRepository = new AppApi();
    }

    /**
     * The code is passed unchanged to trackShipping, and the result arrives under the
     * RESULT_CODE_LOGISTICS_INFO key, which listeners must match exactly.
     */
    public void queryLogistics(String code) {
        RequestObserver<LogisticsInfo> observer = new RequestObserver<LogisticsInfo>() {

            @Override
            public void onRequestSuccess(LogisticsInfo model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_LOGISTICS_INFO", model));
            }
        };
        logisticsApi.trackShipping(code)
                .compose(JsonUtils.schedulerTransformer())
                .subscribe(observer);
        // Registering the observer after subscribing tracks this request with the view model's
        // other subscriptions.
        addDisposable(observer);
    }

    /**
     * Unlike most requests in these presenters, this one has no loading-dialog transformer, so it
     * runs without a visible loading indicator.
     */
    public void loadFavoriteProducts() {
        RequestObserver<List<Product>> observer = new RequestObserver<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_GET_FAVORITE_PRODUCTS", model));
            }
        };
        shopRepository.getFavoriteProducts()
                .compose(JsonUtils.schedulerTransformer())
                .subscribe(observer);
        addDisposable(observer);
    }
}
