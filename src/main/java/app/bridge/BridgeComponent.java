package app.bridge;

import app.component.bridge.core.call.BridgeCall;

/**
 * 组件：按名称注册到 {@link BridgeCall}，处理发给它的动作
 */
public interface BridgeComponent {
    String getName();

    /**
     * @return true when the result is sent later through {@link BridgeCall#sendResult}, false when
     * it was sent (or needs none) before returning
     */
    boolean onCall(BridgeCall call);
}
