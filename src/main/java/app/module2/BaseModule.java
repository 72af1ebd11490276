/*
 * No-op base implementation of Module, with priority 0 and empty hooks for app creation, memory
 * trimming, base-context attach, configuration changes, low memory and termination, so subclasses
 * override only what they need.
 */
package app.module2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 模块基类，实现基类基本实现
 */
public class BaseModule implements Module {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onAppCreate(Application app, boolean debug) {
    }

    /**
     * These extra hooks are not part of Module, so only code holding a BaseModule can call them.
     */
    public void onAppTrimMemory(Application app, boolean debug, int level) {
    }

    public void onAppAttachBaseContext(Application app, boolean debug, Context base) {
    }

    public void onAppConfigurationChanged(Application app, boolean debug, Configuration config) {
    }

    public void onAppLowMemory(Application app, boolean debug) {
    }

    public void onAppTerminate(Application app, boolean debug) {
    }
}
