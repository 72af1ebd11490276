/*
 * Keeps a shared static list of chat conversations, rebuilt on demand from the chat client's full
 * conversation table, holding only conversations that have an official account attached.
 */
package app.chat.helper;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话缓存
 *
 */
public class ConversationCache {

    public static List<Conversation> conversations = new ArrayList<>();
    public static DateFormat timeFormat    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void loadConversations() {
        Hashtable<String, Conversation> all = ChatClient.getInstance().chatManager().getAllConversations();
        // The list is cleared and refilled under its own lock, so code reading it should lock the
        // same object to avoid seeing it half rebuilt.
        synchronized (conversations) {
            conversations.clear();
            for (String key : all.keySet()) {
                Conversation conversation = all.get(key);
                // Conversations whose officialAccount() is null are left out.
                if (conversation.officialAccount() != null) {
                    conversations.add(conversation);
                }
            }
        }
    }

}
