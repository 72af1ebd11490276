/*
 * Click handler that calls UpdateActivity.startPermissionRequest on its stored activity, for any
 * view it is attached to.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.UpdateActivity;

public class UpdateClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public UpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPermissionRequest();
    }
}
