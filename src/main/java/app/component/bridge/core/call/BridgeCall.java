package app.component.bridge.core.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bridge.BridgeCallback;
import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 组件调用：组件名、动作、参数、上下文，同步或异步调用并取得结果
 */
public class BridgeCall {
    /** Intent extra under which a page opened by {@link #navigateTo} finds its call id. */
    public static final String KEY_CALL_ID = "BRIDGE_CALL_ID";

    private static final String TAG = "BridgeCall";
    private static final Map<String, BridgeComponent> components = new ConcurrentHashMap<>();
    /** Calls whose result is still to come, and calls that opened a page (for its params). */
    private static final Map<String, BridgeCall> calls = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();
    private static Context appContext;
    private static boolean verboseLog;
    private static boolean debug;
    /** Set with the other switches; this bridge only reaches the components of this app. */
    private static boolean remoteCall;

    public final String component;
    public final String callId;
    public String action;
    /** Context of the call; the application context when unset or gone. */
    public WeakReference<Context> target;
    public final Map<String, Object> params = new HashMap<>();
    /** Whether an async callback is delivered on the main thread. */
    public boolean callbackOnMainThread;
    private BridgeCallback callback;
    private BridgeResult result;
    private boolean navigated;

    public BridgeCall(String component) {
        this.component = component;
        this.callId = component + ":" + ids.incrementAndGet();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void register(BridgeComponent component) {
        components.put(component.getName(), component);
    }

    public static void enableVerboseLog(boolean enable) {
        verboseLog = enable;
    }

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static void enableRemoteCall(boolean enable) {
        remoteCall = enable;
    }

    public static Builder newBuilder(String componentName) {
        return new Builder(componentName);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Context getContext() {
        Context context = target == null ? null : target.get();
        return context != null ? context : appContext;
    }

    /** Calls the component and returns the result it sent while handling the call. */
    public BridgeResult invoke() {
        dispatch();
        return result != null ? result : BridgeResult.error("no result from " + component + "/" + action);
    }

    /** Calls the component; the callback gets the result whenever the component sends it. */
    public void invokeAsync(BridgeCallback callback) {
        this.callback = callback;
        dispatch();
    }

    private void dispatch() {
        if (verboseLog) {
            Log.d(TAG, "call " + callId + " " + action + " " + params);
        }
        BridgeComponent handler = components.get(component);
        if (handler == null) {
            if (debug) {
                Log.w(TAG, "no component named " + component);
            }
            deliver(BridgeResult.error("unknown component " + component));
            return;
        }
        calls.put(callId, this);
        boolean later = handler.onCall(this);
        if (!later && result == null) {
            deliver(BridgeResult.error("unknown action " + component + "/" + action));
        }
    }

    private void deliver(BridgeResult result) {
        if (this.result != null) {
            return;
        }
        this.result = result;
        if (!navigated) {
            calls.remove(callId);
        }
        if (verboseLog) {
            Log.d(TAG, "result " + callId + " success=" + result.success);
        }
        final BridgeCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        if (callbackOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.call(this, result));
        } else {
            callback.call(this, result);
        }
    }

    /** Sends the result of the call with this id; later results of the same call are dropped. */
    public static void sendResult(String callId, BridgeResult result) {
        BridgeCall call = callId == null ? null : calls.get(callId);
        if (call != null) {
            call.deliver(result);
        }
    }

    /** Opens the page for the call; the page reads the call's params through {@link #getNavigateParam}. */
    public static void navigateTo(BridgeCall call, Class<? extends Activity> page) {
        Context context = call.getContext();
        Intent intent = new Intent(context, page);
        call.navigated = true;
        calls.put(call.callId, call);
        intent.putExtra(KEY_CALL_ID, call.callId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getNavigateCallId(Activity activity) {
        return activity.getIntent().getStringExtra(KEY_CALL_ID);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getNavigateParam(Activity activity, String key, T defaultValue) {
        String callId = getNavigateCallId(activity);
        BridgeCall call = callId == null ? null : calls.get(callId);
        if (call == null || !call.params.containsKey(key)) {
            return defaultValue;
        }
        return (T) call.params.get(key);
    }

    public static class Builder {
        public final BridgeCall call;

        public Builder(String componentName) {
            call = new BridgeCall(componentName);
        }

        public BridgeCall build() {
            return call;
        }
    }
}
