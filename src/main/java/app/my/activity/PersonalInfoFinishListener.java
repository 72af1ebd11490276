/*
 * Left-item handler for the navigation bar that finishes the PersonalInfoActivity given to its
 * constructor, whatever view or action code the click brings.
 */
package app.my.activity;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

import com.nortenix.component_my.ui.activity.PersonalInfoActivity;

public class PersonalInfoFinishListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoFinishListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int action) {
        activity.finish();
    }
}
