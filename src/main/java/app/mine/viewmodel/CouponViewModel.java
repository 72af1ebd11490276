/*
 * Loads the member's coupons and reports the outcome through its own couponLiveData rather than
 * the base event LiveData. loadCoupons adds thread switching and a loading dialog to the CouponApi
 * request. On success it stores an event wrapping the CouponData. On failure it stores an empty
 * event with success set to false, so observers tell the two apart by that flag.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.entity.CouponData;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoadingDialogTransformer;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.my.api.CouponApi;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

public class CouponViewModel extends BaseViewModel {
    public CouponApi couponService;

    public MutableLiveData<EventFactory> couponLiveData;

    public CouponViewModel(Application application) {
        super(application);

        couponService = new CouponApi();
        couponLiveData = new MutableLiveData<>();

    }

    /**
     * Static accessor that returns the raw LiveData. The success callback uses it to reach the
     * enclosing instance's field.
     */
    public static MutableLiveData liveDataOf(CouponViewModel viewModel) {
        return viewModel.couponLiveData;
    }

    public void loadCoupons() {
        Observable<RequestResult<CouponData>> observable = couponService.getCoupons().compose(JsonUtils.<RequestResult<CouponData>>schedulerTransformer());
        // 引入转换器显示loading
        observable = observable.compose(new LoadingDialogTransformer<RequestResult<CouponData>>(getLifecycleHolder()));
        // 订阅
        RequestObserver<CouponData> couponObserver = new RequestObserver<CouponData>() {
            @Override
            public void onRequestSuccess(CouponData data, String message) {
                // 将数据放入LiveData，刷新UI
                liveDataOf(CouponViewModel.this).setValue(EventFactory.create(data));
            }

            @Override
            public void onRequestFail(String errorCode, String message) {
                // No data is attached here; the success flag alone carries the failure.
                EventFactory eventFactory = new EventFactory();
                eventFactory.success = false;
                couponLiveData.setValue(eventFactory);
            }
        };

        observable.subscribe(couponObserver);

        addObserver(couponObserver);
    }

    public MutableLiveData<EventFactory> getCouponLiveData() {
        return couponLiveData;
    }
}
