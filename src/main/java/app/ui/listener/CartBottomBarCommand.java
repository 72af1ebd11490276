/*
 * AspectJ around-closure: when run, it casts the first two state entries to the cart bottom bar
 * and the clicked view, passes them to CartBottomBar.handleClick and returns null.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.CartBottomBar;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CartBottomBarCommand  extends AroundClosure {
    public CartBottomBarCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // Closure state: target bar, clicked view, join point
        CartBottomBar bar = (CartBottomBar) state[0];
        View v = (View) state[1];
        JoinPoint ctx = (JoinPoint) state[2];

        CartBottomBar.handleClick(bar,v);

        return null;
    }
}
