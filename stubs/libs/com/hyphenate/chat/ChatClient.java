// Stand-in for the chat vendor's help-desk (customer-service) SDK client. The vendor SDK is not
// served by the registry here, its IM core needs native libraries that cannot load under
// Robolectric, and it needs the vendor's server. This stand-in does the work locally: init, login
// with the user's chat id, conversations per id, sending, attachments as files, unread counts.
// The help-desk names (ChatClient, Conversation, Message) and the IM names (EMClient,
// EMConversation, EMMessage) share one state. Messages from the service side are handed in by
// receiveFromService / receiveImageFromService / receiveVoiceFromService (a run or test calls them).
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.PathUtil;

import java.io.File;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();

    public static class Options {
        String appkey;
        String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        if (context == null || options == null || TextUtils.isEmpty(options.appkey)) return false;
        EMClient.getInstance().context = context.getApplicationContext();
        PathUtil.getInstance().initDirs(new File(context.getFilesDir(), "hyphenate/" + options.appkey));
        return true;
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().getCurrentUser() != null;
    }

    /** The local service has no accounts, so any password is accepted for a non-empty user id. */
    public void login(final String user, String password, final Callback callback) {
        EMClient.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (EMClient.getInstance().context == null) {
                    callback.onError(1, "SDK is not initialised");
                } else if (TextUtils.isEmpty(user)) {
                    callback.onError(101, "Invalid user name");
                } else {
                    EMClient.getInstance().currentUser = user;
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(boolean unbind, final Callback callback) {
        EMClient.getInstance().currentUser = null;
        EMClient.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void receiveFromService(String conversationId, String text) {
        receive(new EMMessage(Message.Type.TXT, Message.Direct.RECEIVE, conversationId, new EMTextMessageBody(text)));
    }

    public void receiveImageFromService(String conversationId, String filePath) {
        receive(new EMMessage(Message.Type.IMAGE, Message.Direct.RECEIVE, conversationId, new EMImageMessageBody(null, filePath)));
    }

    public void receiveVoiceFromService(String conversationId, String filePath, int seconds) {
        receive(new EMMessage(Message.Type.VOICE, Message.Direct.RECEIVE, conversationId, new EMVoiceMessageBody(null, filePath, seconds)));
    }

    private void receive(EMMessage message) {
        EMClient.getInstance().chatManager().receive(message);
    }
}
