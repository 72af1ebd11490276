package app.frame.callback;

import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;

/**
 * Passes the invite code on only when result.success is true and target is non-null.
 */
public final class InviteCodeResultListener implements BridgeCallback {
    public final InviteCodeTarget target;

    public InviteCodeResultListener(InviteCodeTarget target) {
        this.target = target;
    }

    @Override
    public void call(BridgeCall call, BridgeResult result) {
        if (result.success) {

            if (target != null) {
                // result.getResult() must hold a String here, or the cast throws.
                String inviteCode = (String) result.getResult();
                target.setInviteCode(inviteCode);
            }

        }
    }
}
