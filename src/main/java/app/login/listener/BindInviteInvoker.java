/*
 * AspectJ around-closure that runs a BindInviteCodeActivity click by calling its static
 * handleClick with the activity and view from state indexes 0 and 1. The join point at index 2 is
 * cast but not forwarded, and the args are ignored.
 */
package app.login.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

public class BindInviteInvoker extends AroundClosure {

    public BindInviteInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindInviteCodeActivity activity = (BindInviteCodeActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        BindInviteCodeActivity.handleClick(activity, view);
        return null;
    }
}
