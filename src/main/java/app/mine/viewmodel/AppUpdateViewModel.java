package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.page.AppApi;
import app.ui.LoadingDialogTransformer;
import app.shop.frame.mvvm.BaseViewModel;
import app.shop.frame.mvvm.event.EventFactory;
import app.net.util.JsonUtils;

import h.a.f_2;

public class AppUpdateViewModel extends BaseViewModel {
    public AppApi updateService;

    public AppUpdateViewModel(Application application) {
        super(application);

        updateService = new AppApi();
    }

    /**
     * Shows the loading dialog on getPageView() while the version request runs.
     */
    public void checkUpdate() {
        f_2<RequestResult<AppUpdateInfo>> observable = updateService.getAppVersion()
                .a(JsonUtils.<RequestResult<AppUpdateInfo>>schedulerTransformer());
        // 引入转换器，显示loading
        observable = observable
                .a(new LoadingDialogTransformer<RequestResult<AppUpdateInfo>>(getPageView()));
        // 订阅
        RequestObserver<AppUpdateInfo> observer = new RequestObserver<AppUpdateInfo>() {
            // Only success is overridden, so a failure posts no event from here.
            @Override
            public void onRequestSuccess(AppUpdateInfo data, String message) {
                // 发出数据，刷新UI
                getEventLiveData().b(EventFactory.create(data));
            }
        };
        observable.a(observer);
        addObserver(observer);
    }
}
