package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.entity.CouponData;
import com.nortenix.frame.entity.request.RequestResult;

import app.base.http.HttpClient;
import app.ui.LoginCache;
import h.a.f_2;

/**
 * target: 优惠卷
 */
public class CouponApi {

    /**
     * Read once at construction; the field is not final and can be reassigned.
     */
    public String memberId;

    public CouponApi() {
        memberId = LoginCache.getMemberId();
    }

    public f_2<RequestResult<CouponData>> getCoupons() {
        return HttpClient.get("member/coupon/find/all")
                .addParam("memberId", memberId)
                .addParam("platform", 2)
                .execute(new TypeToken<RequestResult<CouponData>>() {
                });
    }
}
