/*
 * Click handler that calls PermissionRequest.openPermissionSettings with the stored
 * UpdateActivity, whichever view was clicked.
 */
package app.my.activity;

import android.view.View;

import app.ui.PermissionRequest;

import com.nortenix.component_my.ui.activity.UpdateActivity;

public class UpdateVersionClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public UpdateVersionClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequest.openPermissionSettings(activity);
    }
}
