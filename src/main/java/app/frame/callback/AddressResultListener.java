package app.frame.callback;

import com.nortenix.frame.entity.Address;

import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;

/**
 * Passes the Address on only when result.success is true; a null target drops it.
 */
public final class AddressResultListener implements BridgeCallback {
    public final AddressTarget target;

    public AddressResultListener(AddressTarget target) {
        this.target = target;
    }

    @Override
    public void call(BridgeCall call, BridgeResult result) {
        if (result.success) {
            if (target != null) {
                // result.getResult() must hold an Address here, or the cast throws ClassCastException.
                Address address = (Address) result.getResult();
                target.setAddress(address);
            }
        }
    }
}
