/*
 * Fetches the app's version information through AppApi and posts the result to the base class's
 * event LiveData so a screen can react. checkUpdate switches threads, adds a loading dialog tied
 * to the lifecycle holder, subscribes, and then registers the observer with the base view model.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.page.AppApi;
import app.ui.LoadingDialogTransformer;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;

import io.reactivex.Observable;

public class AppUpdateViewModel extends BaseViewModel {
    public AppApi updateService;

    public AppUpdateViewModel(Application application) {
        super(application);

        updateService = new AppApi();
    }

    public void checkUpdate() {
        Observable<RequestResult<AppUpdateInfo>> observable = updateService.getAppVersion()
                .compose(JsonUtils.<RequestResult<AppUpdateInfo>>schedulerTransformer());
        // 引入转换器，显示loading
        observable = observable
                .compose(new LoadingDialogTransformer<RequestResult<AppUpdateInfo>>(getLifecycleHolder()));
        // 订阅
        RequestObserver<AppUpdateInfo> observer = new RequestObserver<AppUpdateInfo>() {
            @Override
            public void onRequestSuccess(AppUpdateInfo data, String message) {
                // 发出数据，刷新UI
                getEventLiveData().post(EventFactory.create(data));
            }
        };
        observable.subscribe(observer);
        // Only onRequestSuccess is overridden here, so a failed check posts no event.
        addObserver(observer);
    }
}
