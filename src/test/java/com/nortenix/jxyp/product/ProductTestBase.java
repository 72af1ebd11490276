package com.nortenix.jxyp.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestResult;
import com.nortenix.jxyp.AppTestBase;
import com.nortenix.jxyp.ui.activity.MainActivity;

import org.junit.Before;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.component.bridge.core.call.BridgeCall;
import app.http.HttpClient;
import app.http.request.RequestBuilder;
import app.ui.LoginCache;
import app.util.CommonUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product screens as the demo member (13800138000) sees them, opened as the app opens them. */
public abstract class ProductTestBase extends AppTestBase {
    protected static final String DEMO = "13800138000";
    protected ActivityController<? extends Activity> lastController;
    /** The controllers of the activities started through {@link #next}. */
    protected final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void registerAndLogIn() {
        logIn(DEMO);
    }

    /** The cart lines on the server. */
    protected static JsonArray cartLines() {
        return ask(HttpClient.get("whale/cart/goods/list")).getAsJsonObject().getAsJsonArray("items");
    }

    /** Empties the cart on the server, then puts the goods in it ("101x2"). */
    protected static void fillCart(String... goodsAndQuantity) {
        for (JsonElement line : cartLines()) {
            ask(HttpClient.postJson("order/cart/delete").addParam("cartItemId", line.getAsJsonObject().get("cartItemId").getAsString()));
        }
        for (String g : goodsAndQuantity) {
            String[] p = g.split("x");
            ask(HttpClient.postJson("order/cart/add/goods").addParam("goodsId", p[0]).addParam("quantity", Integer.parseInt(p[1])));
        }
    }

    /** The main screen, opened by APP/NAVIGATE_MAIN as the app does (its permissions granted), on the given tab. */
    protected MainActivity openMain(int tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        CommonUtils.gotoMain(tab);
        MainActivity main = (MainActivity) next(null);
        idle(1000);
        // the update check of the main screen may have opened the update page: not part of these jobs
        drainStarted(null);
        if (tab != 0) {
            selectTab(main, tab);
        }
        return main;
    }

    /** Taps the bottom tab. */
    protected static void selectTab(MainActivity main, int index) {
        main.bottomNavigationBar.getChildAt(index).performClick();
        idle(1000);
    }

    /** PRODUCT/action with the param under CC_NULL_KEY (null: none), then the page it opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String action, Object param) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("PRODUCT");
        builder.call.action = action;
        if (param != null) {
            builder.call.params.put("CC_NULL_KEY", param);
        }
        builder.build().invoke();
        return (T) next(null);
    }

    /** Starts the activity the app asked for last (from this activity or the application). */
    protected Activity next(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            lastController = Robolectric.buildActivity(type, intent).setup();
            controllers.put(lastController.get(), lastController);
            idle(1200);
            return lastController.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the pages the app asked for so far. */
    protected static void drainStarted(Activity from) {
        while (nextIntent(from) != null) {
            continue;
        }
    }

    /** The next page the app asked for, without starting it. */
    protected static Intent nextIntent(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks like a user, past the 800 ms guard against double taps. */
    protected static void tap(View view) {
        pause();
        view.performClick();
        idle(800);
    }

    /** Lets the app run until the condition holds (network replies can be slow), at most 5 s. */
    protected static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** Waits past the 800 ms guard against double taps. */
    protected static void pause() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the list or grid row that holds this view, as a user tapping the row. */
    protected static void tapRow(View inner) {
        View row = inner;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        pause();
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(500);
    }

    /** The visible view showing exactly this text. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
