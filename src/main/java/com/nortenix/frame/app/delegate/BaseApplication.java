/*
 * Application that forwards each of its lifecycle callbacks to every module in the ModuleRegistry,
 * in the registry's iteration order. It passes the debug flag and any callback argument along.
 * Each override calls super first, then loops over the modules.
 */
package com.nortenix.frame.app.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.module2.BaseModule;
import app.module2.Module;
import app.module2.ModuleRegistry;

import java.util.LinkedList;

public class BaseApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // super.attachBaseContext runs first, so the base context is set before any module
        // receives it.
        super.attachBaseContext(base);
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        // The raw double cast lets the loop read the registry list as BaseModule entries and reach
        // their callbacks. An entry of another type would throw ClassCastException here.
        for (BaseModule module : (LinkedList<BaseModule>) (LinkedList) registry.modules) {
            module.onAppAttachBaseContext(this, debug, base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        for (BaseModule module : (LinkedList<BaseModule>) (LinkedList) registry.modules) {
            module.onAppConfigurationChanged(this, debug, newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        // Here the entries are read as Module, which is enough for onAppCreate, so no cast is
        // done.
        for (Module module : registry.modules) {
            module.onAppCreate(this, debug);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        for (BaseModule module : (LinkedList<BaseModule>) (LinkedList) registry.modules) {
            module.onAppLowMemory(this, debug);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        for (BaseModule module : (LinkedList<BaseModule>) (LinkedList) registry.modules) {
            module.onAppTerminate(this, debug);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ModuleRegistry registry = ModuleRegistry.getInstance();
        boolean debug = debug();
        for (BaseModule module : (LinkedList<BaseModule>) (LinkedList) registry.modules) {
            module.onAppTrimMemory(this, debug, level);
        }
    }

    /**
     * Returns true here; a subclass overrides it to change the flag that every module callback
     * receives.
     */
    public boolean debug() {
        return true;
    }
}
