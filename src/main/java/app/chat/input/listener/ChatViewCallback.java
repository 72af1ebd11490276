/*
 * On a successful bridge result, registers the listener for the held chat view and refreshes its
 * unread count. A failed result leaves the view unchanged.
 */
package app.chat.input.listener;

import com.nortenix.component_service.widget.ServiceChatView;

import app.component.bridge.core.call.BridgeCall;
import app.bridge.BridgeCallback;
import app.bridge.BridgeResult;

/**
 * 成功后刷新ServiceChatView
 */
public class ChatViewCallback implements BridgeCallback{
    public final ServiceChatView chatView;

    public ChatViewCallback(ServiceChatView chatView){
        this.chatView = chatView;
    }

    @Override
    public void call(BridgeCall call, BridgeResult result) {
        if (result.success) {
            ServiceChatView.registerListenerFor(chatView);
            chatView.refreshUnreadCount();
        }
    }

}
