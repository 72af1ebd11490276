/*
 * Settings button of the permission hint dialog; opens the system permission settings for the
 * picker's context.
 */
package app.order.dialog;

import android.view.View;

import app.ui.PermissionRequest;

public class PermissionRetryListener implements View.OnClickListener {

    public final PhotoSourcePicker picker;

    public PermissionRetryListener(PhotoSourcePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        PermissionRequest.openPermissionSettings(picker.context);
    }
}
