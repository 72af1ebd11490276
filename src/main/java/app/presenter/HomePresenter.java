/*
 * Loads the home screen by chaining two requests: the home layout first, then the favorite product
 * list. Both are merged into the shared homeData object, which is posted as one data event. A
 * failed first response stops the chain with an error carrying its response code. On failure the
 * page switches to its error status instead of showing a toast, and on success back to its normal
 * status.
 */
package app.presenter;

import android.app.Application;

import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.component_product.entity.HomeInfoAndFavoriteProducts;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.net.util.JsonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.product.data.HomeApi;
import app.product.data.ProductApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class HomePresenter extends BaseViewModel {
    public HomeApi homeRepository = new HomeApi();
    public ProductApi productRepository = new ProductApi();
    // 首页数据
    public HomeInfoAndFavoriteProducts homeData = new HomeInfoAndFavoriteProducts();

    public HomePresenter(Application application) {
        super(application);
    }

    /**
     * 加载首页数据
     */
    public void loadHome() {
        Observable observable = homeRepository.fetchHomeData()
            .flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    RequestResult result = (RequestResult) o;
                    if (result.isSuccess()) {
                        // Stored before the second request starts, so homeData already holds the
                        // layout when the product list arrives.
                        homeData.homeInfo = (HomeInfo) result.getData();
                        return productRepository.fetchFavoriteProducts(null);
                    } else {
                        // The response code travels as the exception message.
                        return Observable.error(new RuntimeException(result.getResponseCode()));
                    }
                }
            }, false, Integer.MAX_VALUE)
            .compose(JsonUtils.schedulerTransformer());
        RequestObserver<List<Product>> observer = new RequestObserver<List<Product>>() {
            @Override
            public void onRequestFailAndShowToast(String responseCode, String refreshInfo) {
                // Replaces the default toast on failure with the page's error status.
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(List<Product> data, String message) {
                getLifecycleHolder().showNormalStatus();
                homeData.productList = data;
                // Posts the same homeData instance on every successful load.
                getResultData().post(EventFactory.ofData(homeData));
            }
        };
        // subscribeWith returns the given observer, cast back so it can be registered with
        // addDisposable.
        addDisposable((RequestObserver) observable.subscribeWith(observer));
    }
}
