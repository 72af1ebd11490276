/*
 * Left-item handler for the navigation bar that finishes the AddAddressActivity it was built with,
 * whatever view or action code the click brings.
 */
package app.my.activity;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

import com.nortenix.component_my.ui.activity.AddAddressActivity;

public class AddAddressFinishListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final AddAddressActivity activity;

    public AddAddressFinishListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int action) {
        activity.finish();
    }
}
