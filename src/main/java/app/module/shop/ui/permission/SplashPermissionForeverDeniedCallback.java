/*
 * Splash-screen callback for permissions denied for good: it holds its activity and, whatever
 * permissions the result lists, calls goNext so start-up carries on.
 */
package app.module.shop.ui.permission;

import com.nortenix.jxyp.ui.activity.SplashActivity;

import app.ui.PermissionRequest;

import java.util.List;

public class SplashPermissionForeverDeniedCallback implements PermissionRequest.PermissionCallback {
    public final SplashActivity activity;

    public SplashPermissionForeverDeniedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<String> result) {
        activity.goNext();
    }
}
