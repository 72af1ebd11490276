package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.OauthActivity;

/**
 * state holds OauthActivity, the view and the join point at indexes 0 to 2. A wrong type at any
 * index throws ClassCastException.
 */
public class OauthActivityInvoker extends n.a.b.a.a_2 {

    public OauthActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object a(Object[] args) {
        Object[] state = this.a_5;
        OauthActivity activity = (OauthActivity) state[0];
        View view = (View) state[1];
        n.a.a.a_2 joinPoint = (n.a.a.a_2) state[2];
        OauthActivity.handleClick(activity, view);
        return null;
    }
}
