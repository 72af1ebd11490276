// Stand-in for the chat vendor's IM SDK message (SDK not usable here, see ChatClient): the IM names
// of the one message type (state in Message). The status callback is the help-desk Callback, as the
// app passes it.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.io.File;

public class EMMessage extends Message {
    EMMessage(Type type, Direct direct, String conversationId, EMMessageBody body) {
        super(type, direct, conversationId, body);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, to, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        return new EMMessage(Type.IMAGE, Direct.SEND, to, new EMImageMessageBody(filePath, null));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return new EMMessage(Type.VOICE, Direct.SEND, to, new EMVoiceMessageBody(filePath, null, length));
    }

    public String getMsgId() {
        return msgId;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setMessageStatusCallback(Callback callback) {
        this.messageStatusCallback = callback;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isListened() {
        return listened;
    }

    // Messages of the local service carry no extension attributes.
    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return defaultValue;
    }

    boolean attachmentExists() {
        return !(body instanceof EMFileMessageBody) || ((EMFileMessageBody) body).localUrl != null
                && new File(((EMFileMessageBody) body).localUrl).isFile();
    }
}
