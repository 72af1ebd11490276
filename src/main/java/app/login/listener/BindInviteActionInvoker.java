/*
 * AspectJ around-closure that resumes a BindInviteCodeActivity click via its static onClickAspect.
 * State must hold the activity, view and join point at indexes 0, 1 and 2; run ignores args and
 * returns null.
 */
package app.login.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

public class BindInviteActionInvoker extends AroundClosure {

    public BindInviteActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        BindInviteCodeActivity activity = (BindInviteCodeActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        BindInviteCodeActivity.onClickAspect(activity, view, joinPoint);
        return null;
    }
}
