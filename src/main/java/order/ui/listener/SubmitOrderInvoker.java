package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.SubmitOrderActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件的映射
 */
public class SubmitOrderInvoker extends AroundClosure {
    public SubmitOrderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) {
        // state must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = state;
        SubmitOrderActivity activity = (SubmitOrderActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        SubmitOrderActivity.handleClick(activity, view);

        return null;
    }
}
