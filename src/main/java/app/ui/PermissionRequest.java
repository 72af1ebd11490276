package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Validates the requested permissions against the manifest and then starts the request, all from
 * the constructor. Builder.start is the only way in, and an invalid request throws before anything
 * is shown.
 */
public class PermissionRequest {
    public Builder builder;

    private PermissionRequest(Builder builder) {
        this.builder = builder;

        ListLoaderCallback loaderCallback = new ListLoaderCallback(this);

        f.q.a.k.g.a_2 params = ((f.q.a.c_2) f.q.a.b.b(Builder.getContext(builder))).a();
        String[] permissions = builder.permissions;
        f.q.a.k.f_2 requester = (f.q.a.k.f_2) params;
        // The manifest's requested-permission list is read once and kept in a static field shared
        // by every request. Later requests skip the package lookup.
        if (null == f.q.a.k.f_2.c) {
            f.q.a.l.c_2 host = requester.a;
            Context context = host.b();
            try {
                String[] permissionArray = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // An app with no uses-permission entries fails here on the first request, even
                // before an empty argument is rejected.
                if (null == permissionArray || permissionArray.length == 0) {
                    throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                }
                f.q.a.k.f_2.c = Collections.unmodifiableList(Arrays.asList(permissionArray));
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError("Package name cannot be found.");
            }
        }

        // An empty permission array is rejected only after the manifest list has been cached.
        if (permissions.length == 0) {
            throw new IllegalArgumentException("Please enter at least one permission.");
        }
        // Every requested permission must be declared in the manifest. The first undeclared one
        // throws, and no request is started.
        for (String permission : permissions) {
            if (f.q.a.k.f_2.c.contains(permission)) {
                continue;
            } else {
                // ADD_VOICEMAIL is also accepted when the manifest declares it with the
                // "android.permission." prefix instead of the constant's own value.
                if (Manifest.permission.ADD_VOICEMAIL.equals(permission)
                        && f.q.a.k.f_2.c.contains("android.permission.ADD_VOICEMAIL")) {
                    continue;
                }
            }
            throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml", permission));
        }

        // Reached only when every permission passed the checks. The handlers hold this instance,
        // so they can reach the Builder's callbacks.
        f.q.a.k.f_2.b.a(requester.a).a(permissions)
                .a(new ListSuccessHandler(this))
                .b(new ListValidityHandler(this))
                .a(loaderCallback)
                .start();
    }

    /**
     * Picks a vendor-specific permission screen by name match, else the default settings intent.
     * Within a branch one Intent is reused and only its component changes between attempts, so the
     * extras already put on it stay.
     */
    public static void openPermissionSettings(Context context) {
        f.q.a.c_2 options = (f.q.a.c_2) f.q.a.b.b(context);
        f.q.a.l.c_2 host = new f.q.a.k.f_2(options.a).a;
        f.q.a.k.h.a_2 intents = new f.q.a.k.h.a_2(host);
        Intent intent;
        // Vendor-specific permission screens; each falls back to the default settings intent
        if (f.q.a.k.h.a_2.b.contains("huawei")) {
            Context hostContext = intents.a.b();
            intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                intent = f.q.a.k.h.a_2.a(hostContext);
            }
        } else if (f.q.a.k.h.a_2.b.contains("xiaomi")) {
            Context hostContext = intents.a.b();
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", hostContext.getPackageName());
            if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                        intent = f.q.a.k.h.a_2.a(hostContext);
                    }
                }
            }
        } else if (f.q.a.k.h.a_2.b.contains("oppo")) {
            Context hostContext = intents.a.b();
            intent = new Intent();
            intent.putExtra("packageName", hostContext.getPackageName());
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
                if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                    intent = f.q.a.k.h.a_2.a(hostContext);
                }
            }
        } else if (f.q.a.k.h.a_2.b.contains("vivo")) {
            Context hostContext = intents.a.b();
            intent = new Intent();
            intent.putExtra("packagename", hostContext.getPackageName());
            intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                    intent = f.q.a.k.h.a_2.a(hostContext);
                }
            }
        } else if (f.q.a.k.h.a_2.b.contains("meizu")) {
            Context hostContext = intents.a.b();
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", hostContext.getPackageName());
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            if (!f.q.a.k.h.a_2.a(hostContext, intent)) {
                intent = f.q.a.k.h.a_2.a(hostContext);
            }
        } else {
            intent = f.q.a.k.h.a_2.a(intents.a.b());
        }
        // If starting the chosen intent throws, the default intent is tried once with the same
        // request code 412. A second failure propagates to the caller.
        try {
            intents.a.a(intent, 412);
        } catch (Exception e) {
            Intent fallbackIntent = f.q.a.k.h.a_2.a(intents.a.b());
            intents.a.a(fallbackIntent, 412);
        }
    }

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

        /**
         * Building the request also runs it, so this can throw IllegalArgumentException or
         * IllegalStateException.
         */
        public void start(){
            new PermissionRequest(this);
        }
    }

    public interface PermissionCallback {
        void onResult(List<String> permissions);
    }

}
