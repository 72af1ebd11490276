/*
 * Holds the current user's id, avatar, chat name and service avatar for the process in a lazily
 * created singleton. Every field starts empty until a caller assigns it.
 */
package app.chat.helper;

public class UserConfig {
    public static volatile UserConfig instance;
    public String userId;
    public String userAvatar;
    public String chatName;
    public String serviceAvatar;

    public UserConfig() {
        userId = "";
        userAvatar = "";
        chatName = "";
        serviceAvatar = "";
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance.
     */
    public static UserConfig getInstance() {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    instance = new UserConfig();
                }
            }
        }
        return instance;
    }
}
