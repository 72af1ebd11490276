package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.PaySuccessActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 进入首页的映射
 */
public class PaySuccessInvoker extends AroundClosure {
    public PaySuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) {
        // Only element 0 of state is passed on, and it must be the PaySuccessActivity or the cast
        // fails.
        Object[] obj = state;
        PaySuccessActivity activity = (PaySuccessActivity) obj[0];
        View view = (View) obj[1];
        JoinPoint context = (JoinPoint) obj[2];
        PaySuccessActivity.finishToHome(activity);

        return null;
    }
}
