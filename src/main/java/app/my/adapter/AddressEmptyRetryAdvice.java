package app.my.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding runs the state view's stored retry runnable, when there is one. Slot 0
 * must be an AddressEmptyStateView.
 */
public class AddressEmptyRetryAdvice extends AroundClosure {
    public AddressEmptyRetryAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AddressEmptyStateView stateView = (AddressEmptyStateView) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        if (stateView.retryRunnable != null) {
            stateView.retryRunnable.run();
        }
        return null;
    }
}
