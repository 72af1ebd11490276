package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

/**
 * Same state layout as BindInviteInvoker. All three entries go to onClickAspect, which may throw
 * NoSuchMethodException.
 */
public class BindInviteActionInvoker extends n.a.b.a.a_2 {

    public BindInviteActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object a(Object[] args) throws NoSuchMethodException {
        Object[] state = this.a_5;
        BindInviteCodeActivity activity = (BindInviteCodeActivity) state[0];
        View view = (View) state[1];
        n.a.a.a_2 joinPoint = (n.a.a.a_2) state[2];
        BindInviteCodeActivity.onClickAspect(activity, view, joinPoint);
        return null;
    }
}
