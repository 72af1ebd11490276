// Stand-in for the chat vendor's help-desk SDK conversation (the SDK is not usable here, see
// ChatClient). The help-desk and IM names reach one conversation: this class holds its messages
// (oldest first, the "database") and the help-desk accessors; EMConversation adds the IM names.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final String id;
    final List<EMMessage> messages = new ArrayList<>();
    /** How many of the newest messages are loaded in memory (what getAllMessages returns). */
    int loaded;
    int unread;

    Conversation(String id) {
        this.id = id;
    }

    /** Every conversation of the local service is with the service's account, named by the id. */
    public Object officialAccount() {
        return id;
    }

    public synchronized Message latestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void add(EMMessage message) {
        if (messages.contains(message)) return;
        messages.add(message);
        loaded++;
        if (message.direct() == Message.Direct.RECEIVE) unread++;
    }
}
