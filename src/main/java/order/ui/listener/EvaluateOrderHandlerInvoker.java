package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件的映射
 */
public class EvaluateOrderHandlerInvoker extends AroundClosure {
    public EvaluateOrderHandlerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) throws NoSuchMethodException {
        // state must hold the activity, the view and the context in that order, or a cast throws
        // ClassCastException.
        Object[] obj = state;
        EvaluateOrderActivity activity = (EvaluateOrderActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        EvaluateOrderActivity.onClickBody(activity);

        return null;
    }
}
