/*
 * Click listener that, on any click, calls BindInviteCodeActivity's static
 * requestCameraPermissionAction with the activity it was built with.
 */
package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

public class BindInviteClickListener implements View.OnClickListener {

    public final BindInviteCodeActivity activity;

    public BindInviteClickListener(BindInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindInviteCodeActivity.requestCameraPermissionAction(activity);
    }
}
