/*
 * Runs when the linked join point proceeds, with five state slots: the activity, the clicked view,
 * the Address, a boxed int and the join point. The activity, view and Address go to
 * MyAddressActivity.onClickAspect.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.MyAddressActivity;
import com.nortenix.frame.entity.Address;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyAddressClickAdvice extends AroundClosure {
    public MyAddressClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MyAddressActivity activity = (MyAddressActivity) this.state[0];
        View view = (View) this.state[1];
        Address address = (Address) this.state[2];
        // Slot 3 must hold a boxed number for Conversions.intValue to unbox it.
        Conversions.intValue(this.state[3]);
        JoinPoint joinPoint = (JoinPoint) this.state[4];
        MyAddressActivity.onClickAspect(activity, view, address);
        return null;
    }
}
