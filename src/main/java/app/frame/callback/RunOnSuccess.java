package app.frame.callback;

import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;

/**
 * Runs onSuccess only when result.success is true; otherwise the call does nothing.
 */
public final class RunOnSuccess implements BridgeCallback {
    public final Runnable onSuccess;

    public RunOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * onSuccess is not null-checked, so it must be set before a success arrives.
     */
    @Override
    public void call(BridgeCall call, BridgeResult result) {
        if (result.success) {
            onSuccess.run();
        }
    }
}
