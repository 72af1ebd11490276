package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件的映射
 */
public class OrderDetailInvoker extends AroundClosure {
    public OrderDetailInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) {
        // state must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = state;
        OrderDetailActivity activity = (OrderDetailActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        OrderDetailActivity.contactService();

        return null;
    }
}
