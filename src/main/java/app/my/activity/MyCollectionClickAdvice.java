/*
 * Runs when the linked join point proceeds. State holds the activity, the clicked view, the
 * CollectionProduct, a boxed int and the join point in slots 0 to 4, and the first three go to
 * MyCollectionActivity.onClickAspect.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCollectionClickAdvice extends AroundClosure {
    public MyCollectionClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MyCollectionActivity activity = (MyCollectionActivity) this.state[0];
        View view = (View) this.state[1];
        CollectionProduct product = (CollectionProduct) this.state[2];
        // Slot 3 must hold a boxed number so that Conversions.intValue can unbox it.
        Conversions.intValue(this.state[3]);

        JoinPoint joinPoint = (JoinPoint) this.state[4];
        MyCollectionActivity.onClickAspect(activity, view, product);
        return null;
    }
}
