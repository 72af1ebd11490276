/*
 * Runs when the linked join point proceeds. State slots 0 to 2 hold the activity, the clicked view
 * and the join point, and all three are forwarded to AlterAddressActivity.alterOnClickAspect.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.AlterAddressActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlterAddressAdvice extends AroundClosure {
    public AlterAddressAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws NoSuchMethodException {
        AlterAddressActivity activity = (AlterAddressActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        AlterAddressActivity.alterOnClickAspect(activity, view, joinPoint);
        return null;
    }
}
