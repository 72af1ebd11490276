/*
 * Click listener that, for any view it is set on, calls PermissionRequest.openPermissionSettings
 * with the BindInviteCodeActivity it was built with.
 */
package app.login.listener;

import android.view.View;

import com.nortenix.component_login.ui.BindInviteCodeActivity;

import app.ui.PermissionRequest;

public class ActivityClickListener implements View.OnClickListener {

    public final BindInviteCodeActivity activity;

    public ActivityClickListener(BindInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequest.openPermissionSettings(activity);
    }
}
