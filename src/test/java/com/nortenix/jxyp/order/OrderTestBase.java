package com.nortenix.jxyp.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestResult;
import com.nortenix.jxyp.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.aspect.ClickGuard;
import app.component.bridge.core.call.BridgeCall;
import app.http.HttpClient;
import app.http.request.RequestBuilder;
import app.login.api.LoginApi;
import app.ui.LoginCache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order screens over the stub server: a logged-in member, server-side set-up, screens opened through the bridge. */
public abstract class OrderTestBase extends AppTestBase {
    static final String DEMO = "13800138000";

    /** Puts the goods in the cart; returns the ids of all cart lines, comma separated, as the cart's settle button sends them. */
    static String cart(String... goodsAndQuantity) {
        for (String g : goodsAndQuantity) {
            String[] p = g.split("x");
            ask(HttpClient.postJson("order/cart/add/goods").addParam("goodsId", p[0]).addParam("quantity", Integer.parseInt(p[1])));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement item : ask(HttpClient.get("whale/cart/goods/list")).getAsJsonObject().getAsJsonArray("items")) {
            ids.add(item.getAsJsonObject().get("cartItemId").getAsString());
        }
        return String.join(",", ids);
    }

    /** Gives the member a (default) address; returns its id. */
    static String addAddress(String name, String mobile) {
        return ask(HttpClient.postJson("member/subscriber_address/add").addParam("name", name).addParam("mobile", mobile)
                .addParam("areaName", "Guangdong Guangzhou Tianhe").addParam("address", "8 Huacheng Avenue")).getAsJsonObject().get("id").getAsString();
    }

    /** Submits an unpaid order of these goods to the address; returns its id. */
    static String submit(String addressId, String... goodsAndQuantity) {
        return ask(HttpClient.postJson("order/order/submit").addParam("cartItemIds", cart(goodsAndQuantity)).addParam("addressId", addressId))
                .getAsJsonObject().get("id").getAsString();
    }

    static JsonObject order(String id) {
        return ask(HttpClient.get("order/order/" + id)).getAsJsonObject();
    }

    static JsonArray orders(String type) {
        return ask(HttpClient.get("whale/order/member/all").addParam("type", type).addParam("pageSize", 50)).getAsJsonArray();
    }

    /** Calls ORDER/action with the params (key, value, key, value...) and opens the screen it asked for. */
    static Activity call(String action, Object... params) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("ORDER");
        builder.call.action = action;
        for (int i = 0; i < params.length; i += 2) {
            builder.call.params.put((String) params[i], params[i + 1]);
        }
        assertTrue(builder.build().invoke().success);
        Activity screen = open();
        idle(500);
        return screen;
    }

    /** Clicks a @LimitClick view as a user would, not within 800 ms of the last such click. */
    static void tap(View view) {
        ClickGuard.getInstance().lastClickTime = 0;
        view.performClick();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open() {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible view showing exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
