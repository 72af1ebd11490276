/*
 * Closure that, when run, shows the String at state index 2 through
 * ProductBannerTitleDelegate.showMessage. The state must hold a delegate, a View, a String and a
 * JoinPoint in that order, or the casts fail.
 */
package app.product.delegate;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponInvoker extends AroundClosure {
    public CouponInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProductBannerTitleDelegate delegate = (ProductBannerTitleDelegate) state[0];
        View view = (View) state[1];
        String value = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        ProductBannerTitleDelegate.showMessage(value);
        return null;
    }
}
