package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderPayActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件的映射
 */
public class OrderPayInvoker extends AroundClosure {
    public OrderPayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) {
        // state must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = state;
        OrderPayActivity activity = (OrderPayActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        OrderPayActivity.handleClick(activity, view);
        return null;
    }
}
