/*
 * Forwards a tap on a coupon row to the SubmitOrderDialog's selection listener, casting the row
 * object to a coupon.
 */
package app.order.dialog;

import android.view.View;

import app.view.adapter.base.BaseListAdapter;

import com.nortenix.component_order.entity.OrderPretreatmentInfo;

public class CouponClickListener implements BaseListAdapter.OnItemClickListener {

    public final SubmitOrderDialog dialog;

    public CouponClickListener(SubmitOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View itemView, Object obj, int position) {
        OrderPretreatmentInfo.CouponsBean item = (OrderPretreatmentInfo.CouponsBean) obj;
        // With no listener set, the tap is dropped.
        if (dialog.listener != null) {
            dialog.listener.onCouponSelected(item);
        }
    }
}
