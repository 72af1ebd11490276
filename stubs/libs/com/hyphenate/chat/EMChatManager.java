// Stand-in for the chat vendor's IM SDK chat manager (SDK not usable here, see ChatClient): keeps the
// logged-in user's conversations by id, "sends" by storing the message and reporting its status
// (attachments are copied to the SDK folders as the upload), and tells the listeners about
// messages that ChatClient.receive*FromService hands in. Results arrive on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Hashtable<String, Conversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    synchronized Hashtable<String, Conversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Hashtable<String, Conversation> all = conversationsByUser.get(user == null ? "" : user);
        if (all == null) {
            all = new Hashtable<>();
            conversationsByUser.put(user == null ? "" : user, all);
        }
        return all;
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Hashtable<String, Conversation> all = getAllConversations();
        if (id == null) return null;
        if (!all.containsKey(id) && createIfNotExists) all.put(id, new EMConversation(id));
        return (EMConversation) all.get(id);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (Conversation conversation : getAllConversations().values()) count += ((EMConversation) conversation).getUnreadMsgCount();
        return count;
    }

    public void sendMessage(final EMMessage message) {
        final EMConversation conversation = getConversation(message.conversationId, EMConversation.EMConversationType.Chat, true);
        if (conversation != null) conversation.add(message);
        message.setStatus(Message.Status.INPROGRESS);
        EMClient.getInstance().post(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String error = null;
                if (EMClient.getInstance().getCurrentUser() == null) {
                    code = 201;
                    error = "User is not logged in";
                } else if (conversation == null) {
                    code = 500;
                    error = "No receiver";
                } else if (!message.attachmentExists()) {
                    code = 400;
                    error = "File not found";
                } else if (message.body instanceof EMFileMessageBody) {
                    EMFileMessageBody body = (EMFileMessageBody) message.body;
                    File dir = message.body instanceof EMVoiceMessageBody ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getImagePath();
                    File uploaded = new File(dir, "sent_" + message.msgId + "_" + new File(body.localUrl).getName());
                    if (copy(new File(body.localUrl), uploaded)) {
                        body.remoteUrl = uploaded.getPath();
                    } else {
                        code = 400;
                        error = "Upload failed";
                    }
                }
                message.setStatus(error == null ? Message.Status.SUCCESS : Message.Status.FAIL);
                Callback callback = message.messageStatusCallback;
                if (callback == null) return;
                if (error == null) callback.onSuccess();
                else callback.onError(code, error);
            }
        });
    }

    /** Copies the attachment from its remote path to its local path. Call it off the main thread. */
    public void downloadAttachment(EMMessage message) {
        // Unlike the SDK's downloadAttachment, which returns at once and reports through the
        // message status callback, this stub copies the file on the calling thread and only
        // updates the message status.
        if (!(message.body instanceof EMFileMessageBody)) return;
        EMFileMessageBody body = (EMFileMessageBody) message.body;
        if (body.localUrl == null) {
            File dir = message.body instanceof EMVoiceMessageBody ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getImagePath();
            body.localUrl = new File(dir, message.msgId + "_" + new File(String.valueOf(body.remoteUrl)).getName()).getPath();
        }
        message.setStatus(Message.Status.INPROGRESS);
        boolean done = body.remoteUrl != null && copy(new File(body.remoteUrl), new File(body.localUrl));
        message.setStatus(done ? Message.Status.SUCCESS : Message.Status.FAIL);
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    void receive(final EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId, EMConversation.EMConversationType.Chat, true);
        if (message.body instanceof EMFileMessageBody) downloadAttachment(message);
        else message.setStatus(Message.Status.SUCCESS);
        conversation.add(message);
        EMClient.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) listener.onMessageReceived(Collections.singletonList(message));
            }
        });
    }

    private static boolean copy(File from, File to) {
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) return from.isFile();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
