package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;

/**
 * 点击事件的映射
 */
public class OrderDetailInvoker extends n.a.b.a.a_2 {
    public OrderDetailInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] target) {
        // a_5 must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = a_5;
        OrderDetailActivity activity = (OrderDetailActivity) obj[0];
        View view = (View) obj[1];
        n.a.a.a_2 context = (n.a.a.a_2) obj[2];
        OrderDetailActivity.clearCaches();

        return null;
    }
}
