/*
 * Button listener for the permission hint dialog. It opens the system permission settings using
 * the picker's context, so the user can grant what was permanently denied.
 */
package app.mine.photo;

import android.view.View;

import app.ui.PermissionRequest;

@SuppressWarnings("all")
public class PermissionClickListener implements View.OnClickListener {
    public final PhotoPicker picker;

    public PermissionClickListener(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        PermissionRequest.openPermissionSettings(picker.context);
    }
}
