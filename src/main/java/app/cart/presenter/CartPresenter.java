package app.cart.presenter;

import android.app.Application;

import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.request.RequestObserver;

import app.common.util.CommonUtils;
import app.frame.rx.RxSchedulers;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.page.AppApi;

import h.a.f_2;

public class CartPresenter extends BaseViewModel {

    public AppApi api = new AppApi();


    public CartPresenter(Application app) {
        super(app);
    }

    /**
     * Update info is fetched on the io scheduler and handled on the main thread; the observer is
     * passed to addDisposable so it is released with this view model.
     */
    public void checkUpdate(){
        f_2 observable = api.getAppUpdateInfo().a(
                RxSchedulers.ioToMain());
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                AppUpdateInfo updateInfo = (AppUpdateInfo) data;
                CommonUtils.handleAppUpdateInfo(updateInfo);
            }

            // Left empty, so a failed update check stays silent.
            @Override
            public void onRequestFailAndShowToast(String errorCode, String errorMsg) {
            }
        };
        observable.a(observer);
        addDisposable(observer);
    }

    /**
     * The count is posted under the key "RESULT_CODE_GET_CART_COUNT"; observers must match that
     * string exactly.
     */
    public void refreshCartCount() {
        f_2 observable = api.getCartCount().a(
                RxSchedulers.ioToMain());
        addDisposable((RequestObserver) observable.c(new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String msg) {
                Integer count = (Integer) data;
                CartPresenter.this.getEventLiveData().b(EventFactory.create("RESULT_CODE_GET_CART_COUNT",count));
            }
        }));
    }

}
