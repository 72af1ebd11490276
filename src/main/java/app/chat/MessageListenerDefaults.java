/*
 * Static no-op bodies for two EMMessageListener callbacks, each taking the listener as its first
 * argument.
 */
package app.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;

public final class MessageListenerDefaults {

    public static void $default$onReadAckForGroupMessageUpdated(EMMessageListener _this) {

    }

    public static void $default$onGroupMessageRead(EMMessageListener _this, List list) {

    }
}
