// Stand-in for the chat vendor's help-desk SDK message (the SDK is not usable here, see ChatClient).
// The help-desk and IM names reach one message: this class holds its state and the help-desk
// accessors; EMMessage adds the IM names, and every message the stand-in makes is an EMMessage.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.concurrent.atomic.AtomicLong;

public class Message {
    public enum Type { TXT, IMAGE, VOICE }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    final String msgId = System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet();
    final Type type;
    final Direct direct;
    final String conversationId;
    final EMMessageBody body;
    final long msgTime = System.currentTimeMillis();
    volatile Status status = Status.CREATE;
    volatile boolean listened;
    volatile Callback messageStatusCallback;

    Message(Type type, Direct direct, String conversationId, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.conversationId = conversationId;
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody body() {
        return body;
    }

    public long messageTime() {
        return msgTime;
    }
}
