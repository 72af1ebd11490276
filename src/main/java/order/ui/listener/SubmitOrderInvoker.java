package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.SubmitOrderActivity;

/**
 * 点击事件的映射
 */
public class SubmitOrderInvoker extends n.a.b.a.a_2 {
    public SubmitOrderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] target) {
        // a_5 must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = a_5;
        SubmitOrderActivity activity = (SubmitOrderActivity) obj[0];
        View view = (View) obj[1];
        n.a.a.a_2 context = (n.a.a.a_2) obj[2];
        SubmitOrderActivity.handleClick(activity, view);

        return null;
    }
}
