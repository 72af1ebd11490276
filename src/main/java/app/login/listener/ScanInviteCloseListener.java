/*
 * Left navigation-bar item listener that finishes its ScanInviteCodeActivity, whatever view or
 * position was tapped.
 */
package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.ScanInviteCodeActivity;

import app.ui.navbar.DefaultNavigationBar;

public class ScanInviteCloseListener implements DefaultNavigationBar.OnLeftItemClickListener {

    public final ScanInviteCodeActivity activity;

    public ScanInviteCloseListener(ScanInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.finish();
    }
}
