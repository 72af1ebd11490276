/*
 * Turns an error code into the message to show, and on an expired-authorization code also tears
 * down the UI and starts login. For that code, handleError finishes each Activity still held in
 * ActivityStack, empties the stack, invokes a LOGIN bridge call with action NAVIGATE_OAUTH, and
 * replaces the message. Any other code returns errmsg unchanged.
 */
package app.ui;

import android.app.Activity;

import app.cache.ActivityStack;

import app.component.bridge.core.call.BridgeCall;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 错误统一处理器 AuthErrorHandler
 *
 */
public class AuthErrorHandler {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AuthErrorHandler instance;

    public static AuthErrorHandler getInstance() {
        if (instance == null) {
            synchronized (AuthErrorHandler.class) {
                if (instance == null) {
                    instance = new AuthErrorHandler();
                }
            }
        }
        return instance;
    }

    public String handleError(String error, String errmsg) {
        if ("invalidAuthorization".equals(error)) {
            // 关闭所有页面后跳转登录
            ActivityStack activityStack = ActivityStack.getInstance();
            Stack<WeakReference<Activity>> activities = activityStack.activities;
            if (activities != null) {
                Iterator<WeakReference<Activity>> iterator = activities.iterator();
                while (iterator.hasNext()) {
                    Activity activity = iterator.next().get();
                    // Entries whose Activity was already collected are removed through the
                    // iterator, which avoids ConcurrentModificationException.
                    if (activity == null) {
                        iterator.remove();
                        continue;
                    }
                    activity.finish();
                }
                activityStack.activities.clear();
            }
            BridgeCall.Builder loginCall = BridgeCall.newBuilder("LOGIN");
            loginCall.call.action = "NAVIGATE_OAUTH";
            loginCall.build().invoke();
            errmsg = "登录失效";
        }
        return errmsg;
    }
}
