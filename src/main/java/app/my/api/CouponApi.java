/*
 * Fetches the member's coupons as CouponData, using the member id taken from LoginCache when the
 * instance is built.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.entity.CouponData;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

/**
 * target: 优惠卷
 */
public class CouponApi {

    public String memberId;

    public CouponApi() {
        memberId = LoginCache.getMemberId();
    }

    public Observable<RequestResult<CouponData>> getCoupons() {
        // platform is always sent as the fixed value 2. memberId is a public non-final field, so
        // callers can replace it before calling.
        return HttpClient.get("member/coupon/find/all")
                .addParam("memberId", memberId)
                .addParam("platform", 2)
                .execute(new TypeToken<RequestResult<CouponData>>() {
                });
    }
}
