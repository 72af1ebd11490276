/*
 * Left-item handler for the navigation bar that finishes the MyAddressActivity it was built with,
 * whatever view or action code the click brings.
 */
package app.my.activity;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

import com.nortenix.component_my.ui.activity.MyAddressActivity;

public class MyAddressFinishListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final MyAddressActivity activity;

    public MyAddressFinishListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int action) {
        activity.finish();
    }
}
