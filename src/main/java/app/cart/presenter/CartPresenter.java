/*
 * View model that runs two network calls: an app version check whose result goes to the shared
 * update handler, and a cart count fetch whose result is posted as an event on the view model's
 * event LiveData. Each subscription is passed to addDisposable, so both are tied to the view
 * model's disposable tracking.
 */
package app.cart.presenter;

import android.app.Application;

import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.request.RequestObserver;

import app.net.util.JsonUtils;
import app.util.CommonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.page.AppApi;

import io.reactivex.Observable;

public class CartPresenter extends BaseViewModel {

    public AppApi api = new AppApi();


    public CartPresenter(Application app) {
        super(app);
    }

    public void checkUpdate(){
        Observable observable = api.getAppVersion().compose(
                JsonUtils.schedulerTransformer());
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                AppUpdateInfo updateInfo = (AppUpdateInfo) data;
                CommonUtils.handleAppUpdateInfo(updateInfo);
            }

            // Empty override: a failed version check gets no reaction here.
            @Override
            public void onRequestFailAndShowToast(String errorCode, String errorMsg) {
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    public void refreshCartCount() {
        Observable observable = api.getCartCount().compose(
                JsonUtils.schedulerTransformer());
        addDisposable((RequestObserver) observable.subscribeWith(new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String msg) {
                Integer count = (Integer) data;
                // Observers pick this up by its string code; the payload is the count as an
                // Integer.
                CartPresenter.this.getEventLiveData().post(EventFactory.create("RESULT_CODE_GET_CART_COUNT",count));
            }
        }));
    }

}
