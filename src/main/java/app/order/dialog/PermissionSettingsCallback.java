/*
 * Despite its name, this is the granted-permission callback: once access is given, it shows the
 * photo source sheet.
 */
package app.order.dialog;

import app.ui.PermissionRequest;

import java.util.List;

public class PermissionSettingsCallback implements PermissionRequest.PermissionCallback {

    public final PhotoSourcePicker picker;

    public PermissionSettingsCallback(PhotoSourcePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(List<String> permissions) {
        picker.selectionDialog.dialog.show();
    }
}
