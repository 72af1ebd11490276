package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.entity.CouponData;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoadingDialogTransformer;
import app.shop.frame.mvvm.BaseViewModel;
import app.shop.frame.mvvm.event.EventFactory;
import app.net.util.JsonUtils;
import app.my.api.CouponApi;

import d.m.p;

import h.a.f_2;

public class CouponViewModel extends BaseViewModel {
    public CouponApi couponService;

    public p<EventFactory> couponLiveData;

    public CouponViewModel(Application application) {
        super(application);

        couponService = new CouponApi();
        couponLiveData = new p<>();

    }

    /**
     * Static accessor used by the anonymous observer. It returns the same field as
     * getCouponLiveData.
     */
    public static p liveDataOf(CouponViewModel viewModel) {
        return viewModel.couponLiveData;
    }

    public void loadCoupons() {
        // The scheduler transformer is applied first, then the loading transformer wraps the
        // result.
        f_2<RequestResult<CouponData>> observable = couponService.getCoupons().a(JsonUtils.<RequestResult<CouponData>>schedulerTransformer());
        // 引入转换器显示loading
        observable = observable.a(new LoadingDialogTransformer<RequestResult<CouponData>>(getPageView()));
        // 订阅
        RequestObserver<CouponData> couponObserver = new RequestObserver<CouponData>() {
            @Override
            public void onRequestSuccess(CouponData data, String message) {
                // 将数据放入LiveData，刷新UI
                liveDataOf(CouponViewModel.this).b(EventFactory.create(data));
            }

            @Override
            public void onRequestFail(String errorCode, String message) {
                // Failure posts an empty event with success false, so observers must check success
                // before reading data.
                EventFactory eventFactory = new EventFactory();
                eventFactory.success = false;
                couponLiveData.b(eventFactory);
            }
        };

        observable.a(couponObserver);

        // Registered with the base ViewModel only after the subscription is made.
        addObserver(couponObserver);
    }

    public p<EventFactory> getCouponLiveData() {
        return couponLiveData;
    }
}
