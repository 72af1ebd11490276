// Stand-in for the chat vendor's IM SDK message listener (SDK not usable here, see ChatClient):
// told by EMChatManager about messages that arrive from the service side.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);

    default void onReadAckForGroupMessageUpdated() {
    }

    default void onGroupMessageRead(List messages) {
    }
}
