package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;

/**
 * 具体商品的映射
 */
public class OrderDetailItemInvoker extends n.a.b.a.a_2 {
    public OrderDetailItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] target) {
        // a_5 holds five elements here: activity, view, the item bean at index 2, a value at index
        // 3, and the context at index 4.
        Object[] obj = a_5;
        OrderDetailActivity activity = (OrderDetailActivity) obj[0];
        View view = (View) obj[1];
        OrderInfo.ItemsBean bean = (OrderInfo.ItemsBean) obj[2];
        a.a.a.a.g1.l.f1.a_2.a(obj[3]);
        n.a.a.a_2 context = (n.a.a.a_2) obj[4];
        // Opening the goods page needs only the item bean.
        OrderDetailActivity.openGoods(bean);

        return null;
    }
}
