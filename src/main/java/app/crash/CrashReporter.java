/*
 * Lazily created singleton that sets up crash reporting through the CrashReport library, tagging
 * reports with the app version name, the package name and a fixed channel.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import app.util.CommonUtils;

public class CrashReporter {

    public static volatile CrashReporter instance;

    public static CrashReporter getInstance() {
        // Double-checked locking: the volatile field makes the instance written inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean isDebug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppVersion(CommonUtils.getVersionName(context));
        strategy.setAppPackageName(context.getApplicationContext().getPackageName());
        strategy.setAppChannel("APP");
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }
}
