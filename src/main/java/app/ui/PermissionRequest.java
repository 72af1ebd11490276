/*
 * Checks the requested runtime permissions against the permissions the manifest requests, then
 * hands them to AndPermission with grant, deny and rationale handlers that are each given this
 * request. A Builder holds the permissions, callbacks and context, and start() does all the work
 * inside the private constructor. The manifest list is read once and cached in a static field
 * shared by every later request. A separate static path opens a manufacturer-specific permission
 * settings screen and falls back to the app's system details page.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.app.Activity;
import android.net.Uri;

import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionRequest {
    /** Permissions the manifest requests, read on the first request. */
    private static List<String> manifestPermissions;
    /**
     * Lowercased once so the checks in openPermissionSettings can match by substring; for example,
     * "Xiaomi" becomes "xiaomi".
     */
    private static final String MARK = Build.MANUFACTURER.toLowerCase();
    public Builder builder;

    /**
     * Every check runs before AndPermission is called, so a thrown exception means no runtime
     * request is made.
     */
    private PermissionRequest(Builder builder) {
        this.builder = builder;

        ListLoaderCallback loaderCallback = new ListLoaderCallback(this);

        String[] permissions = builder.permissions;
        // If reading the list throws, the field stays null and the next request tries again.
        if (null == manifestPermissions) {
            Context context = Builder.getContext(builder);
            try {
                String[] permissionArray = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // An app that declares no permissions fails every request here.
                if (null == permissionArray || permissionArray.length == 0) {
                    throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                }
                manifestPermissions = Collections.unmodifiableList(Arrays.asList(permissionArray));
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError("Package name cannot be found.");
            }
        }

        // A null array fails here with a NullPointerException; an empty array is rejected
        // explicitly.
        if (permissions.length == 0) {
            throw new IllegalArgumentException("Please enter at least one permission.");
        }
        for (String permission : permissions) {
            if (manifestPermissions.contains(permission)) {
                continue;
            } else {
                // If the platform constant's value is not listed, the literal spelling in the
                // manifest is also accepted.
                if (Manifest.permission.ADD_VOICEMAIL.equals(permission)
                        && manifestPermissions.contains("android.permission.ADD_VOICEMAIL")) {
                    continue;
                }
            }
            // The first unlisted permission aborts the whole request; with ["CAMERA", "X"] and
            // only CAMERA declared, this throws for X.
            throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml", permission));
        }

        // Each handler gets this request, and its public builder field carries the context and the
        // three callbacks.
        AndPermission.with(Builder.getContext(builder)).runtime().permission(permissions)
                .onGranted(new ListSuccessHandler(this))
                .onDenied(new ListValidityHandler(this))
                .rationale(loaderCallback)
                .start();
    }

    /**
     * For each manufacturer, candidate screens are tried in order, and each one is kept only if
     * hasActivity resolves it. The default details page is used when none resolves or the
     * manufacturer is not recognized.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent;
        // Vendor-specific permission screens; each falls back to the default settings intent
        if (MARK.contains("huawei")) {
            Context hostContext = context;
            intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            if (!hasActivity(hostContext, intent)) {
                intent = defaultApi(hostContext);
            }
        } else if (MARK.contains("xiaomi")) {
            Context hostContext = context;
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", hostContext.getPackageName());
            // setClassName keeps the action and the package-name extra, so both explicit
            // components are tried with the same intent.
            if (!hasActivity(hostContext, intent)) {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                if (!hasActivity(hostContext, intent)) {
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    if (!hasActivity(hostContext, intent)) {
                        intent = defaultApi(hostContext);
                    }
                }
            }
        } else if (MARK.contains("oppo")) {
            Context hostContext = context;
            intent = new Intent();
            intent.putExtra("packageName", hostContext.getPackageName());
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            if (!hasActivity(hostContext, intent)) {
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
                if (!hasActivity(hostContext, intent)) {
                    intent = defaultApi(hostContext);
                }
            }
        } else if (MARK.contains("vivo")) {
            Context hostContext = context;
            intent = new Intent();
            intent.putExtra("packagename", hostContext.getPackageName());
            intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            if (!hasActivity(hostContext, intent)) {
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                if (!hasActivity(hostContext, intent)) {
                    intent = defaultApi(hostContext);
                }
            }
        } else if (MARK.contains("meizu")) {
            Context hostContext = context;
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", hostContext.getPackageName());
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            if (!hasActivity(hostContext, intent)) {
                intent = defaultApi(hostContext);
            }
        } else {
            intent = defaultApi(context);
        }
        // A resolved intent can still fail to start, so the details page is tried once more;
        // exceptions from that second launch reach the caller.
        try {
            startForResult(context, intent, 412);
        } catch (Exception e) {
            Intent fallbackIntent = defaultApi(context);
            startForResult(context, fallbackIntent, 412);
        }
    }

    /**
     * True when at least one activity matches under MATCH_DEFAULT_ONLY, which limits matches to
     * activities that accept the default category.
     */
    private static boolean hasActivity(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** The app's details page of the system settings. */
    private static Intent defaultApi(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * Only an Activity can receive a result for request code 412. Other contexts need
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and they get no result back.
     */
    private static void startForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The fields are set directly. The static getters read them back for code holding a builder,
     * and the constructor reads them when start() is called.
     */
    public static class Builder {
        public String[] permissions;
        public PermissionCallback grantedCallback;
        public PermissionCallback deniedCallback;
        public PermissionCallback foreverDeniedCallback;
        public Context context;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static PermissionCallback getForeverDeniedCallback(Builder builder) {
            return builder.foreverDeniedCallback;
        }

        public static PermissionCallback getDeniedCallback(Builder builder) {
            return builder.deniedCallback;
        }

        public static PermissionCallback getGrantedCallback(Builder builder) {
            return builder.grantedCallback;
        }

        public void start(){
            // The request object is not kept; checking and launching happen inside the
            // constructor.
            new PermissionRequest(this);
        }
    }

    public interface PermissionCallback {
        void onResult(List<String> permissions);
    }

}
