package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 提交评价 监听器
 */
public class EvaluateOrderMethodInvoker extends AroundClosure {
    public EvaluateOrderMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) throws NoSuchMethodException {
        // Arguments come from state, not from target. Element 0 must be the EvaluateOrderActivity,
        // or the cast throws.
        Object[] obj = state;
        EvaluateOrderActivity activity = (EvaluateOrderActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        EvaluateOrderActivity.onClickWithLimit(activity, view, context);

        return null;
    }
}
