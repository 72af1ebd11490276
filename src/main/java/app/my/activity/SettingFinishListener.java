/*
 * Left-item handler for the navigation bar that finishes the SettingActivity it was built with,
 * whatever view or action code the click brings.
 */
package app.my.activity;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

import com.nortenix.component_my.ui.activity.SettingActivity;

public class SettingFinishListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final SettingActivity activity;

    public SettingFinishListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int action) {
        activity.finish();
    }
}
