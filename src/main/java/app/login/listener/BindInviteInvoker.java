package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

/**
 * state must hold the activity, the view and the join point at indexes 0 to 2. Only the activity
 * and view reach handleClick.
 */
public class BindInviteInvoker extends n.a.b.a.a_2 {

    public BindInviteInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object a(Object[] args) {
        Object[] state = this.a_5;
        BindInviteCodeActivity activity = (BindInviteCodeActivity) state[0];
        View view = (View) state[1];
        n.a.a.a_2 joinPoint = (n.a.a.a_2) state[2];
        BindInviteCodeActivity.handleClick(activity, view);
        return null;
    }
}
