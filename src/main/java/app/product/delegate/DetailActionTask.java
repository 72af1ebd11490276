package app.product.delegate;

import android.view.View;

// Runs the woven image preview call with the arguments stored in the closure state
public class DetailActionTask extends n.a.b.a.a_2 {
    public DetailActionTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // State order is delegate, view, index, join point; state[2] becomes the int index into
        // delegate.imageUrls.
        Object[] state = this.a_5;
        ProductBannerTitleDelegate delegate = (ProductBannerTitleDelegate) state[0];
        View v = (View) state[1];
        int index = a.a.a.a.g1.l.f1.a_2.a(state[2]);
        n.a.a.a_2 joinPoint = (n.a.a.a_2) state[3];

        f.i.a.a.s0.i_2.a(index, delegate.imageUrls);
        return null;
    }
}
