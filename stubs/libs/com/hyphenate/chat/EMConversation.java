// Stand-in for the chat vendor's IM SDK conversation (SDK not usable here, see ChatClient): the IM
// names of the one conversation type (state in Conversation).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation extends Conversation {
    public enum EMConversationType { Chat }

    EMConversation(String id) {
        super(id);
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(messages.size() - loaded, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** The pageSize messages before startMsgId (before the newest when null), kept in memory from now. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) end = i;
            }
        }
        int start = Math.max(0, end - pageSize);
        loaded = Math.max(loaded, messages.size() - start);
        return new ArrayList<>(messages.subList(start, end));
    }
}
