package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.HomeNavigationBar;

public class HomeNavigationBarCommand  extends n.a.b.a.a_2 {
    public HomeNavigationBarCommand(Object[] args) {
        super(args);
    }

    /**
     * Ignores the stored bar and view, only calls the static resetStatusBar, and always returns
     * null.
     */
    @Override
    public Object a(Object[] params) {
        // Closure state: target bar, clicked view, join point
        HomeNavigationBar bar = (HomeNavigationBar) a_5[0];
        View v = (View) a_5[1];
        n.a.a.a_2 ctx = (n.a.a.a_2) a_5[2];

        HomeNavigationBar.resetStatusBar();

        return null;
    }
}
