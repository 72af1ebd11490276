package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.CartBottomBar;

public class CartBottomBarCommand  extends n.a.b.a.a_2 {
    public CartBottomBarCommand(Object[] args) {
        super(args);
    }

    /**
     * Forwards the stored bar and clicked view to CartBottomBar.handleClick, ignores params and
     * always returns null.
     */
    @Override
    public Object a(Object[] params) {
        // Closure state: target bar, clicked view, join point
        CartBottomBar bar = (CartBottomBar) a_5[0];
        View v = (View) a_5[1];
        n.a.a.a_2 ctx = (n.a.a.a_2) a_5[2];

        CartBottomBar.handleClick(bar,v);

        return null;
    }
}
