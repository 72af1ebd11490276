package app.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件调用结果
 */
public class BridgeResult {
    /** Key of the data item that a result carries without a name. */
    public static final String NULL_KEY = "CC_NULL_KEY";

    public boolean success;
    public String errorMessage;
    public final Map<String, Object> data = new HashMap<>();

    public static BridgeResult success() {
        BridgeResult result = new BridgeResult();
        result.success = true;
        return result;
    }

    public static BridgeResult success(Object item) {
        BridgeResult result = success();
        result.data.put(NULL_KEY, item);
        return result;
    }

    public static BridgeResult success(Map<String, Object> items) {
        BridgeResult result = success();
        result.data.putAll(items);
        return result;
    }

    public static BridgeResult error(String message) {
        BridgeResult result = new BridgeResult();
        result.errorMessage = message;
        return result;
    }

    /** The data item handed back without a name, or null. */
    public Object getResult() {
        return data.get(NULL_KEY);
    }
}
