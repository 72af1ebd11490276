/*
 * Reads the closure state in a fixed slot order: delegate, view, boxed index, join point. It then
 * opens the image preview at that index over the delegate's imageUrls list and returns null.
 */
package app.product.delegate;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import app.util.CommonUtils;

// Runs the woven image preview call with the arguments stored in the closure state
public class DetailActionTask extends AroundClosure {
    public DetailActionTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots must arrive in this order, or these casts throw ClassCastException.
        ProductBannerTitleDelegate delegate = (ProductBannerTitleDelegate) state[0];
        View v = (View) state[1];
        // Conversions.intValue unboxes the index, which the closure stores as an Object.
        int index = Conversions.intValue(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];

        CommonUtils.previewImages(index, delegate.imageUrls);
        return null;
    }
}
