/*
 * Main-screen callback for permissions denied for good: the activity passed in is not kept, and
 * onResult does nothing.
 */
package app.module.shop.ui.permission;

import com.nortenix.jxyp.ui.activity.MainActivity;

import app.ui.PermissionRequest;

import java.util.List;

public class MainPermissionForeverDeniedCallback implements PermissionRequest.PermissionCallback {
    public MainPermissionForeverDeniedCallback(MainActivity activity) {
    }

    @Override
    public void onResult(List<String> result) {
    }
}
