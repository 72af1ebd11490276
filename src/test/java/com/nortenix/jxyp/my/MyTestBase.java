package com.nortenix.jxyp.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestResult;
import com.nortenix.jxyp.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.http.HttpClient;
import app.ui.LoginCache;
import app.util.CommonUtils;

import static org.robolectric.Shadows.shadowOf;

/** The "my" screens as the demo member (13800138000) sees them. */
public abstract class MyTestBase extends AppTestBase {
    protected static final String DEMO = "13800138000";
    /** The controllers of the activities started through {@link #next}, to end them as the system would. */
    protected final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void registerAndLogIn() {
        logIn(DEMO);
    }

    /** Calls MY/action as the app does; the result (when the page sends one) goes to callback. */
    protected static void callMy(String action, Map<String, Object> params, BridgeCallback callback) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
        builder.call.action = action;
        if (params != null) {
            builder.call.params.putAll(params);
        }
        builder.call.callbackOnMainThread = true;
        builder.build().invokeAsync(callback);
    }

    /** MY/action, then the page it opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String action, Map<String, Object> params) {
        callMy(action, params, null);
        return (T) next(null);
    }

    /** Starts the activity the app asked for last (from this activity or the application), keeping its controller. */
    protected Activity next(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle(300);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends a finished activity as the system would, so its onDestroy sends the page's result. */
    protected void destroy(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
        idle(200);
    }

    /** Clicks like a user, past the 800 ms guard against double taps. */
    protected static void tap(View view) {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        idle(300);
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static Map<String, Object> param(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** The result a page sent back through the bridge. */
    protected static class ResultHolder implements BridgeCallback {
        public BridgeResult result;

        @Override
        public void call(BridgeCall call, BridgeResult result) {
            this.result = result;
        }
    }
}
