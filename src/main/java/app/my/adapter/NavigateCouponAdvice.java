/*
 * Runs a coupon click once the click aspect proceeds: it reads the state array built in
 * MyCouponsRvAdapter.a, passes the coupon info to trackCoupon and returns null.
 */
package app.my.adapter;

import android.view.View;

import com.nortenix.component_my.entity.CouponData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @Title: NavigateCouponAdvice
 */
public class NavigateCouponAdvice extends AroundClosure {
    public NavigateCouponAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Uses the captured state, not the run argument, so index 2 must stay the coupon info.
        Object[] param = this.state;
        MyCouponsRvAdapter adapter = (MyCouponsRvAdapter) param[0];
        View view = (View) param[1];
        CouponData.Coupon.CouponInfo couponInfo = (CouponData.Coupon.CouponInfo) param[2];
        JoinPoint joinPoint = (JoinPoint) param[3];
        MyCouponsRvAdapter.trackCoupon(couponInfo);
        return null;
    }
}
