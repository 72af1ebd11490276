/*
 * Receives an asynchronously delivered component result together with its call.
 */
package app.bridge;

import app.component.bridge.core.call.BridgeCall;

/**
 * 组件异步调用的回调
 */
public interface BridgeCallback {
    void call(BridgeCall call, BridgeResult result);
}
