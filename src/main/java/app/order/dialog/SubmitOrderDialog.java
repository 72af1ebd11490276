/*
 * Bottom sheet listing coupons for order submission, sized to 80 percent of screen height, with a
 * title, a close icon and a list backed by CouponAdapter. Each setCoupons call refills the list
 * and appends one placeholder entry named by emptyHintRes. A row tap goes through
 * CouponClickListener to the CouponSelectListener, if one is set.
 */
package app.order.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;

import app.ui.dialog.BottomSheetDialog;
import app.util.CommonUtils;
import order.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderDialog {
    public BottomSheetDialog dialog;
    public Context context;
    public int titleRes;
    public int emptyHintRes;
    public TextView titleView;
    public ImageView closeView;
    public ListView listView;
    public CouponAdapter adapter;
    /**
     * List the adapter shows; setCoupons clears and refills it rather than keeping the caller's
     * list.
     */
    public List<OrderPretreatmentInfo.CouponsBean> coupons = new ArrayList<>();
    public CouponSelectListener listener;
    public View contentView;

    public SubmitOrderDialog(Context context, int titleRes, int emptyHintRes) {
        this.context = context;
        this.titleRes = titleRes;
        this.emptyHintRes = emptyHintRes;
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.order_dialog_submit_order);
        contentView = dialog.contentView;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // For example, a 2000-pixel screen gives a 1600-pixel sheet, and the cast drops any
        // fraction.
        params.height = (int) (CommonUtils.getScreenHeight() * 0.8d);
        contentView.setLayoutParams(params);
        titleView = contentView.findViewById(R.id.submit_order_title_tv);
        closeView = contentView.findViewById(R.id.submit_order_close_img);
        listView = contentView.findViewById(R.id.submit_order_lv);
        titleView.setText(CommonUtils.getString(titleRes));
        adapter = new CouponAdapter(context);
        listView.setAdapter(adapter);
        closeView.setOnClickListener(new SubmitDismissListener(this));
        adapter.setOnLvViewClickListener(new CouponClickListener(this));
    }

    public void setCoupons(List<OrderPretreatmentInfo.CouponsBean> coupons) {
        this.coupons.clear();
        // Null or empty input leaves just the placeholder, so the list is never empty.
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
        }
        // 添加空选项
        OrderPretreatmentInfo.CouponsBean hint = new OrderPretreatmentInfo.CouponsBean();
        // Selecting this entry passes the listener a coupon whose only field set here is its name.
        hint.name = CommonUtils.getString(emptyHintRes);
        this.coupons.add(hint);
        adapter.setDataAndNotify(this.coupons);
    }

    public interface CouponSelectListener {
        void onCouponSelected(OrderPretreatmentInfo.CouponsBean item);
    }
}
