/*
 * Closure run for a HomeNavigationBarDelegate click. The state holds the delegate, the clicked
 * View and the join point in that order, and run forwards the first two to dispatchOnClick.
 */
package app.product.delegate;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickInvoker extends AroundClosure {
    public ViewClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeNavigationBarDelegate delegate = (HomeNavigationBarDelegate) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        HomeNavigationBarDelegate.dispatchOnClick(delegate, view);
        return null;
    }
}
