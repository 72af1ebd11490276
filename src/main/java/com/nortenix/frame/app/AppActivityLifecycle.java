/*
 * Application-wide activity callbacks that record each created activity in ActivityStack as a weak
 * reference and remove it on destroy. They also count activities between start and stop. On
 * destroy they clear, by reflection, a context held by a platform gesture class on one
 * manufacturer's devices.
 */
package com.nortenix.frame.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;

import app.cache.ActivityStack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Stack;

/**
 * 全局Activity生命周期监听，支持Activity销毁时对华为系统的内存泄漏修复
 */
public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public static volatile AppActivityLifecycle instance;

    public static AppActivityLifecycle getInstance() {
        if (instance == null) {
            synchronized (AppActivityLifecycle.class) {
                if (instance == null) {
                    instance = new AppActivityLifecycle();
                }
            }
        }
        return instance;
    }

    /**
     * 已启动（处于前台）的Activity数量
     */
    public int startedCount = 0;

    @Keep
    public void fixHuaWeiMemoryLeak() {
        // Runs only when Build.MANUFACTURER equals this exact string, so any other spelling skips
        // the fix.
        if (!"HUAWEI".equals(Build.MANUFACTURER)) {
            return;
        }
        try {
            Class gestureBoostManager = Class.forName("android.gestureboost.GestureBoostManager");
            Field f = gestureBoostManager.getDeclaredField("sGestureBoostManager");
            f.setAccessible(true);
            // For a static field the argument to get is ignored, so obj is the stored singleton. A
            // missing class or field throws into the catch below, which only prints it.
            Object obj = f.get(gestureBoostManager);
            Field mContext = gestureBoostManager.getDeclaredField("mContext");
            mContext.setAccessible(true);
            Object context = mContext.get(obj);
            if (context != null) {
                mContext.set(obj, null);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack activityStack = ActivityStack.getInstance();
        // The stack is created lazily for the first activity, and weak references keep entries
        // from holding finished activities alive.
        if (activityStack.activities == null) {
            activityStack.activities = new Stack<>();
        }
        activityStack.activities.add(new WeakReference(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Rises on each start and falls on each stop, so two started and one stopped gives 1.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
        fixHuaWeiMemoryLeak();
    }
}
