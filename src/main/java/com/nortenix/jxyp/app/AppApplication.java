/*
 * Application entry point: it reports debug() as false to the base class, installs MultiDex, and
 * starts CrashReporter after the base onCreate.
 */
package com.nortenix.jxyp.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import app.crash.CrashReporter;

import com.nortenix.frame.app.delegate.BaseApplication;

public class AppApplication extends BaseApplication {
    ///<editor-fold desc="父类方法">
    @Override
    public boolean debug() {
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after the base context is attached, so classes in secondary dex files can
        // load before onCreate.
        MultiDex.install(this);
    }
    ///</editor-fold>

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReporter.getInstance().init(getApplicationContext(), false);
    }
}
