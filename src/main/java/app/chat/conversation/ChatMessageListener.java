/*
 * Turns chat SDK message events into presenter actions for the chat screen: each received message
 * triggers a notification and a scroll-to-bottom event, and every other event type is ignored.
 */
package app.chat.conversation;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatMessageListener implements EMMessageListener {
    public final ChatPresenter presenter;

    public ChatMessageListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Each message in a batch posts its own notification and scroll event, so a batch of three
        // posts three of each. The adapter's items are not refreshed here.
        for (EMMessage message : messages) {
            presenter.notifier.playNotification(message);
            presenter.scrollToBottom();
        }
    }

    /**
     * Command, read, delivered, recalled and changed events are left empty, so read receipts and
     * recalls don't change the list through this listener.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
