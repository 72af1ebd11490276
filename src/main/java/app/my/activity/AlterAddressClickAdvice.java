/*
 * Proceeding with this closure calls AlterAddressActivity.submitAlterAddress. It passes only the
 * activity from state slot 0, although slots 1 and 2 also hold the view and the join point.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.AlterAddressActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlterAddressClickAdvice extends AroundClosure {
    public AlterAddressClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AlterAddressActivity activity = (AlterAddressActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        AlterAddressActivity.submitAlterAddress(activity);
        return null;
    }
}
