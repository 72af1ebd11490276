/*
 * Proceeding with this closure calls SettingActivity.handleClick with the activity and the clicked
 * view taken from state slots 0 and 1. Slot 2 holds the join point.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.SettingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingAdvice extends AroundClosure {
    public SettingAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SettingActivity activity = (SettingActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        SettingActivity.handleClick(activity, view);
        return null;
    }
}
