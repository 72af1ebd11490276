/*
 * Callback run once the permissions are granted. It ignores the list and shows the picker's bottom
 * sheet, where the user chooses between camera and gallery.
 */
package app.mine.photo;

import app.ui.PermissionRequest;

import java.util.List;

@SuppressWarnings("all")
public class PermissionGrantedCallback implements PermissionRequest.PermissionCallback {
    public final PhotoPicker picker;

    public PermissionGrantedCallback(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(List<String> deniedList) {
        picker.selectionDialog.dialog.show();
    }
}
