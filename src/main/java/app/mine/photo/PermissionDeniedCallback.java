/*
 * Callback for permissions that were denied for good. It ignores the denied list and shows the
 * picker's hint dialog, whose button leads to the system settings.
 */
package app.mine.photo;

import app.ui.PermissionRequest;

import java.util.List;

@SuppressWarnings("all")
public class PermissionDeniedCallback implements PermissionRequest.PermissionCallback {
    public final PhotoPicker picker;

    public PermissionDeniedCallback(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(List<String> deniedList) {
        picker.permissionDialog.dialog.show();
    }
}
