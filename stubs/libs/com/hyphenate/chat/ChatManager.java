// Stand-in for the chat vendor's help-desk SDK chat manager (SDK not usable here, see ChatClient):
// the help-desk view of the one conversation store that EMChatManager keeps.
package com.hyphenate.chat;

import java.util.Hashtable;

public class ChatManager {
    public Hashtable<String, Conversation> getAllConversations() {
        return EMClient.getInstance().chatManager().getAllConversations();
    }
}
