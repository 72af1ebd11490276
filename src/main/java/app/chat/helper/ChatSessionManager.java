/*
 * Owns the process-wide chat client session. It initialises the client once when the singleton is
 * first built, and it logs in with the user id from UserConfig or logs out, reporting the result
 * through ChatActionCallback. The callback given to login is stored in listener, and
 * LoginCallbackAdapter reads it when the client answers. A login before initialisation succeeds
 * returns without calling the callback.
 */
package app.chat.helper;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatSessionManager {
    public static volatile ChatSessionManager instance;
    public String username;
    public ChatActionCallback listener;
    public Context context;
    public boolean initialized;

    public ChatSessionManager(Context context) {
        this.context = context.getApplicationContext();
        ChatClient.Options options = new ChatClient.Options()
                .setAppkey("YOUR_EASEMOB_APP_KEY")
                .setTenantId("YOUR_TENANT_ID");
        // The chat client is initialised once per process. If this returns false, every login
        // call becomes a silent no-op.
        this.initialized = ChatClient.getInstance().init(this.context, options);
    }

    /**
     * Double-checked locking on a volatile field creates at most one instance. The context
     * argument only matters on the first call.
     */
    public static ChatSessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatSessionManager.class) {
                if (instance == null) {
                    instance=new ChatSessionManager(context);
                }
            }
        }
        return instance;
    }

    public void logout(final ChatActionCallback callback){
        // The true argument is passed through to the client's logout. A null callback is allowed,
        // and progress updates are dropped.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void login(ChatActionCallback callback) {
        if (!initialized) {
            return;
        }

        listener = callback;
        // When the client already has a session, login reports success immediately without
        // contacting the server.
        boolean hasLoggedIn = ChatClient.getInstance().isLoggedInBefore();
        if (hasLoggedIn) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            // The user id is read at login time, so UserConfig must be filled before the first
            // login that reaches this branch.
            username = UserConfig.getInstance().userId;
            ChatClient.getInstance().login(username, "YOUR_CHAT_PASSWORD", new LoginCallbackAdapter(this));
        }
    }

    public interface ChatActionCallback {

        void onSuccess();

        void onError(int i, String s);
    }
}
