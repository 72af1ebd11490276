/*
 * Adapts a Runnable to BridgeCallback. It runs only when the result reports success, and a null
 * Runnable makes every call do nothing.
 */
package app.frame.callback;

import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;

public final class RunIfNotNull implements BridgeCallback {
    public final Runnable onSuccess;

    public RunIfNotNull(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void call(BridgeCall call, BridgeResult result) {
        if (result.success) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }
}
