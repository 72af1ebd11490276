/*
 * Forwards a tap on a coupon's use button to the adapter's click path, passing the clicked view
 * and the nested info object of the coupon held for that row.
 */
package app.my.adapter;

import android.view.View;

import com.nortenix.component_my.entity.CouponData;

/**
 * @Title: CouponClickListener
 */
public class CouponClickListener implements View.OnClickListener {
    public final MyCouponsRvAdapter adapter;
    public final CouponData.Coupon coupon;

    public CouponClickListener(MyCouponsRvAdapter adapter, CouponData.Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.a(v, coupon.coupon);
    }
}
