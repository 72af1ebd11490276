/*
 * Closure that HomeWidgetOneDelegate.a hands to LimitClickAspect. When run, it unpacks the stored
 * state and opens the goods page for the stored id.
 */
package app.product.delegate;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigateGoodsInvoker extends AroundClosure {
    public NavigateGoodsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        // The arguments parameter is ignored; only goodsId from the state is used. It returns null
        // because the wrapped method returns nothing.
        Object[] state = this.state;
        HomeWidgetOneDelegate receiver = (HomeWidgetOneDelegate) state[0];
        View view = (View) state[1];
        String goodsId = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        HomeWidgetOneDelegate.trackNavigation(goodsId);
        return null;
    }
}
