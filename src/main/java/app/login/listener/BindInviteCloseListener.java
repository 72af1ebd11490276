/*
 * Left navigation-bar item listener that finishes its BindInviteCodeActivity, whatever view or
 * position was tapped.
 */
package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

import app.ui.navbar.DefaultNavigationBar;

public class BindInviteCloseListener implements DefaultNavigationBar.OnLeftItemClickListener {

    public final BindInviteCodeActivity activity;

    public BindInviteCloseListener(BindInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.finish();
    }
}
