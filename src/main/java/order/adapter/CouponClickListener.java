/*
 * Handles a tap on a coupon row. It marks that coupon as the only checked one, tells the adapter's
 * item listener, then redraws the list so the checkboxes show the new choice.
 */
package order.adapter;

import android.view.View;

import app.view.adapter.base.BaseListAdapter;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;

public class CouponClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final int position;
    public final OrderPretreatmentInfo.CouponsBean coupon;

    public CouponClickListener(CouponAdapter adapter, int position, OrderPretreatmentInfo.CouponsBean coupon) {
        this.adapter = adapter;
        this.position = position;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        CouponAdapter.selectCoupon(adapter, position);

        BaseListAdapter.OnItemClickListener mOnLvViewClick = adapter.mOnLvViewClick;
        if (null != mOnLvViewClick) {
            // For the last row the listener gets null instead of the coupon. With three rows,
            // tapping position 2 passes null, while positions 0 and 1 pass their coupon.
            mOnLvViewClick.onClick(view, position == adapter.getCount() - 1 ? null : coupon, position);
        }

        adapter.notifyDataSetChanged();
    }
}
