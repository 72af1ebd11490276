// Stand-in for the chat vendor's IM SDK client (SDK not usable here, see ChatClient): the session
// (context, logged-in user) that ChatClient opens, and the one chat manager both name sets reach.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private Handler handler;
    volatile Context context;
    volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** SDK results are delivered on the main thread, after the call that started them returned. */
    synchronized void post(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
