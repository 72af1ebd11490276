/*
 * Callback for a plain permission denial; it ignores both the picker and the denied list, so
 * nothing happens.
 */
package app.mine.photo;

import app.ui.PermissionRequest;

import java.util.List;

@SuppressWarnings("all")
public class NoopPermissionCallback implements PermissionRequest.PermissionCallback {
    public NoopPermissionCallback(PhotoPicker picker) {
    }

    @Override
    public void onResult(List<String> deniedList) {

    }
}
