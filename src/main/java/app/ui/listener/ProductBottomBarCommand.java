package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.ProductBottomBarView;

public class ProductBottomBarCommand  extends n.a.b.a.a_2 {
    public ProductBottomBarCommand(Object[] args) {
        super(args);
    }

    /**
     * Forwards the stored bar and clicked view to ProductBottomBarView.handleClick, ignores params
     * and always returns null.
     */
    @Override
    public Object a(Object[] params) {
        // Closure state: target bar, clicked view, join point
        ProductBottomBarView bar = (ProductBottomBarView) a_5[0];
        View v = (View) a_5[1];
        n.a.a.a_2 ctx = (n.a.a.a_2) a_5[2];

       ProductBottomBarView.handleClick(bar,v);

        return null;
    }
}
