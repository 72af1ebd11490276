/*
 * Proceeding with this closure calls AddAddressActivity.submitAddress. Only the activity from
 * state slot 0 is passed to it, although slots 1 and 2 also hold the view and the join point.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.AddAddressActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddAddressClickAdvice extends AroundClosure {
    public AddAddressClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AddAddressActivity activity = (AddAddressActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        AddAddressActivity.submitAddress(activity);
        return null;
    }
}
