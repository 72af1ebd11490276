/*
 * AspectJ around-closure: when run, it casts the product bottom bar view and the clicked view from
 * its state array, passes them to ProductBottomBarView.handleClick and returns null.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductBottomBarView;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ProductBottomBarCommand  extends AroundClosure {
    public ProductBottomBarCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // Closure state: target bar, clicked view, join point
        ProductBottomBarView bar = (ProductBottomBarView) state[0];
        View v = (View) state[1];
        JoinPoint ctx = (JoinPoint) state[2];

       ProductBottomBarView.handleClick(bar,v);

        return null;
    }
}
