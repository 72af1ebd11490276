/*
 * Closure that LimitClickAspect runs when it lets a home-widget tap proceed. It reads the
 * delegate, view, goodsId and join point from the state array at the indices
 * HomeWidgetTwoDelegate.a fills them, then opens the goods page through showMessage.
 */
package app.product.delegate;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeWidgetTwoProceed extends AroundClosure {
    public HomeWidgetTwoProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeWidgetTwoDelegate delegate = (HomeWidgetTwoDelegate)state[0];
        View view = (View)state[1];
        String goodsId = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        HomeWidgetTwoDelegate.showMessage(goodsId);
        return null;
    }
}
