package app.chat.helper;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Forwards the login result to the listener held by the owner.
 */
public class LoginCallbackAdapter implements Callback {
    public final ChatSessionManager owner;

    public LoginCallbackAdapter(ChatSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        // The listener is read when the result arrives, not when this adapter is created. A later
        // login call's callback therefore receives the result, and a null listener drops it.
        ChatSessionManager.ChatActionCallback listener = owner.listener;
        if (listener != null) {
            listener.onError(i, s);
        }
    }

    @Override
    public void onSuccess() {
        ChatSessionManager.ChatActionCallback listener = owner.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
