package com.nortenix.jxyp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.request.RequestBuilder;
import app.login.api.LoginApi;
import app.ui.LoginCache;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestResult;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server on this machine: the app reads the
 * server's address from the "shop.baseUrl" setting before it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Singletons that keep the state of an earlier app start. */
    private static final String[] SINGLETONS = {
            "app.cache.MmkvStore", "app.ui.ToastHelper", "app.cache.ActivityStack", "app.aspect.ClickGuard",
            "com.nortenix.frame.app.AppActivityLifecycle", "app.ui.AuthErrorHandler",
            "com.nortenix.frame.entity.AppHeadersInterceptor", "app.http.HttpClient", "app.module2.ModuleRegistry",
            "app.crash.CrashReporter", "app.ui.ImageCompressor", "com.nortenix.component_my.ui.dialog.city.CityPickerHelper",
    };

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("shop.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetSingletons() throws Exception {
        Field shown = Class.forName("app.util.CommonUtils").getDeclaredField("shownUpdateVersion");
        shown.setAccessible(true);
        shown.set(null, null);
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Lets queued work, the network replies and delays up to ms run on the main thread. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the member in through the app's login API with the code the server sent, and keeps the session as the login screen does. */
    protected static LoginInfo logIn(String mobile) {
        String earlier = server.lastSmsCode(mobile);
        new LoginApi().requestSmsCode(mobile).subscribe();
        // the code goes out after the token request returns, which is slow on a cold start
        for (int i = 0; i < 50 && java.util.Objects.equals(earlier, server.lastSmsCode(mobile)); i++) {
            idle(100);
        }
        LoginInfo info = new LoginApi().loginByCode(mobile, server.lastSmsCode(mobile)).blockingFirst().data;
        LoginCache.saveLoginInfo(info);
        LoginCache.markLoggedIn();
        AppHeadersInterceptor.getInstance().addAuthorizationHeader(info.authorization);
        return info;
    }

    /** Asks the server directly (test set-up and checks). */
    protected static JsonElement ask(RequestBuilder<?> request) {
        RequestResult<JsonElement> result = request.execute(new TypeToken<RequestResult<JsonElement>>() { }).blockingFirst();
        assertTrue(result.message, result.isSuccess());
        return result.data;
    }

    /** Answers the app's permission request as a user tapping "allow" on the system dialog. */
    protected static Activity allowPermissions(Activity from) {
        Activity bridge = follow(from);
        if (bridge == null) {
            return null;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(bridge.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(300);
        return bridge;
    }

    /** Every visible text under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
