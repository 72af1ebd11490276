/*
 * Runs when the join point this closure is linked to proceeds. State slots 0 to 2 hold the
 * activity, the clicked view and the join point, and all three are passed to
 * AddAddressActivity.onClickAspect.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.AddAddressActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddAddressAdvice extends AroundClosure {
    public AddAddressAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws NoSuchMethodException {
        AddAddressActivity activity = (AddAddressActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        AddAddressActivity.onClickAspect(activity, view, joinPoint);
        return null;
    }
}
