/*
 * Denied-permission callback that takes no action; the picker passed in is not kept.
 */
package app.order.dialog;

import app.ui.PermissionRequest;

import java.util.List;

public class PermissionIgnoreCallback implements PermissionRequest.PermissionCallback {

    public PermissionIgnoreCallback(PhotoSourcePicker picker) {
    }

    @Override
    public void onResult(List<String> permissions) {

    }
}
