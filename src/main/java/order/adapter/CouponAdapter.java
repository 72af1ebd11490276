/*
 * Lists the coupons offered when an order is submitted, each row a checkbox and a name. A click on
 * a row clears the checked flag on every other row, so only one coupon can be chosen.
 */
package order.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;

import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

public class CouponAdapter extends BaseListAdapter {
    public CouponAdapter(Context context) {
        super(context, R.layout.order_item_lv_submit_order_coupon);
    }

    /**
     * Walks the whole list, so exactly one item stays checked when position is in range, and none
     * when it is not. For example, position 2 of four items sets items 0, 1 and 3 to false.
     */
    public static void selectCoupon(CouponAdapter adapter, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            OrderPretreatmentInfo.CouponsBean item = (OrderPretreatmentInfo.CouponsBean) adapter.getData().get(i);
            if (i == position) {
                item.checked = true;
            } else {
                item.checked = false;
            }
        }
    }

    @Override
    public void bindView(ItemHolder holder, int position, Object obj) {

        final OrderPretreatmentInfo.CouponsBean item = (OrderPretreatmentInfo.CouponsBean) obj;

        CheckBox mOderCb = (CheckBox) holder.viewHolder.getView(R.id.submit_order_coupon_cb);
        mOderCb.setChecked(item.checked);

        holder.viewHolder.setText(R.id.submit_order_coupon_name_tv, item.name);
        // A new listener is made on each bind and captures this row's position and item.
        holder.convertView.setOnClickListener(new CouponClickListener(this, position, item));
    }
}
