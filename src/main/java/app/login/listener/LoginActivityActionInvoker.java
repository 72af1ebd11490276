/*
 * AspectJ around-closure that hands a LoginActivity click to its static onClickAspect. The state
 * array must hold activity, view and join point at indexes 0 to 2, in that order, or the casts
 * fail.
 */
package app.login.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.nortenix.component_login.ui.LoginActivity;

public class LoginActivityActionInvoker extends AroundClosure {

    public LoginActivityActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        LoginActivity activity = (LoginActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        LoginActivity.onClickAspect(activity, view, joinPoint);
        return null;
    }
}
