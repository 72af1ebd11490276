/*
 * Used as the permanently-denied callback; it shows the picker's hint dialog, which offers to open
 * system settings.
 */
package app.order.dialog;

import app.ui.PermissionRequest;

import java.util.List;

public class PermissionDeniedHandler implements PermissionRequest.PermissionCallback {

    public final PhotoSourcePicker picker;

    public PermissionDeniedHandler(PhotoSourcePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(List<String> permissions) {
        picker.permissionDialog.dialog.show();
    }
}
