package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.LoginActivity;

/**
 * state holds LoginActivity, the view and the join point at indexes 0 to 2. All three go to
 * onClickAspect, which may throw NoSuchMethodException.
 */
public class LoginActivityActionInvoker extends n.a.b.a.a_2 {

    public LoginActivityActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object a(Object[] args) throws NoSuchMethodException {
        Object[] state = this.a_5;
        LoginActivity activity = (LoginActivity) state[0];
        View view = (View) state[1];
        n.a.a.a_2 joinPoint = (n.a.a.a_2) state[2];
        LoginActivity.onClickAspect(activity, view, joinPoint);
        return null;
    }
}
