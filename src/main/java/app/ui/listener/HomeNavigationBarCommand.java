/*
 * AspectJ around-closure: when run, it casts the home navigation bar, clicked view and join point
 * from its state, calls the static HomeNavigationBar.resetStatusBar with no arguments and returns
 * null.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.HomeNavigationBar;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class HomeNavigationBarCommand  extends AroundClosure {
    public HomeNavigationBarCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // Closure state: target bar, clicked view, join point
        HomeNavigationBar bar = (HomeNavigationBar) state[0];
        View v = (View) state[1];
        JoinPoint ctx = (JoinPoint) state[2];

        HomeNavigationBar.resetStatusBar();

        return null;
    }
}
