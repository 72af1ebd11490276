/*
 * AspectJ around-closure that runs an OauthActivity click by calling its static handleClick with
 * the activity and view from state indexes 0 and 1; run always returns null.
 */
package app.login.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.nortenix.component_login.ui.OauthActivity;

public class OauthActivityInvoker extends AroundClosure {

    public OauthActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OauthActivity activity = (OauthActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        OauthActivity.handleClick(activity, view);
        return null;
    }
}
