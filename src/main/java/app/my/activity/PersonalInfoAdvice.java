/*
 * Proceeding with this closure calls PersonalInfoActivity.handleClick with the activity and the
 * clicked view from state slots 0 and 1. Slot 2 holds the join point.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.PersonalInfoActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalInfoAdvice extends AroundClosure {
    public PersonalInfoAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {

        PersonalInfoActivity activity = (PersonalInfoActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];

        PersonalInfoActivity.handleClick(activity, view);
        return null;
    }
}
