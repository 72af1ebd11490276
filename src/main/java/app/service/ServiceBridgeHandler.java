/*
 * Bridge component that answers cross-module calls about the customer-service chat. Each reply
 * goes through BridgeCall.sendResult, keyed by the call's callId. The login, logout, navigation
 * and last-message actions reply later from chat session callbacks, while the chat-view and
 * login-status actions reply at once. Before any action that logs in, syncChatProfile copies
 * member and shop values into the shared UserConfig singleton so the login uses the current user.
 * The last-message action reads the first cached conversation and returns a preview text and a
 * formatted time.
 */
package app.service;

import com.nortenix.component_service.R;
import com.nortenix.component_service.ui.activity.ChatDisplayImageActivity;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;
import com.nortenix.component_service.widget.ServiceChatView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import app.ui.LoginCache;
import app.cache.MmkvStore;
import app.chat.helper.ChatSessionManager;
import app.chat.helper.ConversationCache;
import app.chat.helper.UserConfig;

import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ServiceBridgeHandler implements BridgeComponent {
    @Override  public String getName() {
        return "SERVICE";
    }
    /**
     * Dispatches on call.action. Only the four login-based actions return true, and their reply arrives
     * later from a callback. Every other path returns false, even after replying.
     */
    @Override
    public boolean onCall(BridgeCall call) {

        // The chat profile is refreshed from the login cache before each login call. The same
        // applies to NAVIGATE_CHAT and GET_CONVERSATION_LAST_MESSAGE.
        if (call.action.equals("SERVICE_CHAT_INIT_AND_LOGIN")){
            syncChatProfile();

            // The reply for this call is sent only from one of these two callbacks, never from
            // onCall itself.
            ChatSessionManager.getInstance(call.getContext()).login(new ChatSessionManager.ChatActionCallback() {
                @Override
                public void onSuccess() {
                    BridgeCall.sendResult(call.callId, BridgeResult.success());
                }

                @Override
                public void onError(int code, String error) {
                    // Only the error text goes back to the caller, and the numeric code is not
                    // included in the result.
                    BridgeCall.sendResult(call.callId, BridgeResult.error(error));
                }
            });

            return true;
        }

        if (call.action.equals("SERVICE_CHAT_LOGOUT")){
            // Logout does not call syncChatProfile, because it does not need the user's profile
            // values.
            ChatSessionManager.getInstance(call.getContext()).logout(new ChatSessionManager.ChatActionCallback() {
                @Override
                public void onSuccess() {
                    BridgeCall.sendResult(call.callId, BridgeResult.success());
                }

                @Override
                public void onError(int code, String error) {
                    BridgeCall.sendResult(call.callId, BridgeResult.error(error));
                }
            });

            return true;
        }

        if (call.action.equals("NAVIGATE_CHAT")){
            syncChatProfile();

            ChatSessionManager.getInstance(call.getContext()).login(new ChatSessionManager.ChatActionCallback() {
                @Override
                public void onSuccess() {
                    // The chat screen opens only after a successful login, and success is reported
                    // after navigation. If login fails, the screen is not opened and only the
                    // error is sent.
                    BridgeCall.navigateTo(call, ServiceChatActivity.class);
                    BridgeCall.sendResult(call.callId, BridgeResult.success());
                }

                @Override
                public void onError(int code, String error) {
                    BridgeCall.sendResult(call.callId, BridgeResult.error(error));
                }
            });

            return true;
        }

        if (call.action.equals("GET_CONVERSATION_LAST_MESSAGE")){
            syncChatProfile();

            ChatSessionManager.getInstance(call.getContext()).login(new ChatSessionManager.ChatActionCallback() {
                @Override
                public void onSuccess() {
                    // data stays null when there is no conversation or no latest message, and that
                    // case ends in an error reply below.
                    String[] data = null;
                    // The cache is reloaded before index 0 is read, and that first entry is the
                    // conversation whose message is returned.
                    ConversationCache.loadConversations();
                    if (ConversationCache.conversations.size() != 0
                            && ConversationCache.conversations.get(0) != null) {
                        Message lastMessage = ConversationCache.conversations.get(0).latestMessage();

                        if (lastMessage != null) {
                            // data[0] holds the preview text and data[1] holds the formatted time.
                            data = new String[2];

                            // Text messages give their body text. Voice and image messages give a
                            // localized label. Any other type leaves data[0] null, so only
                            // KEY_TIME is sent.
                            if (lastMessage.getType() == Message.Type.TXT) {
                                data[0] = ((EMTextMessageBody) lastMessage.body()).getMessage();
                            } else if (lastMessage.getType() == Message.Type.VOICE) {
                                data[0] = CommonUtils.getString(R.string.message_type_voice);
                            } else if (lastMessage.getType() == Message.Type.IMAGE) {
                                data[0] = CommonUtils.getString(R.string.message_type_image);
                            }

                            // The message time is formatted with the shared timeFormat from
                            // ConversationCache.
                            data[1] = ConversationCache.timeFormat.format(new Date(lastMessage.messageTime()));
                        }

                    }

                        if (data != null) {
                            Map<String, Object> map = new HashMap<>();
                            // Index 0 maps to KEY_DATA and index 1 to KEY_TIME, and null entries
                            // are left out. For example, a voice message gives KEY_DATA set to the
                            // voice label plus KEY_TIME.
                            for (int i = 0; i < data.length; i++) {
                                if (data[i] != null) {
                                    if (i == 0) {
                                        map.put("KEY_DATA", data[i]);
                                    } else if (i == 1) {
                                        map.put("KEY_TIME", data[i]);
                                    }
                                }
                            }
                            BridgeCall.sendResult(call.callId, BridgeResult.success(map));
                        } else {
                            // The error reply carries no message text when no last message could
                            // be read.
                            BridgeCall.sendResult(call.callId, BridgeResult.error(null));
                        }
                }

                @Override
                public void onError(int code, String error) {
                    BridgeCall.sendResult(call.callId, BridgeResult.error(error));
                }
            });

            return true;

        }

        // The helper handles the image-display action. Control then continues to the checks below,
        // whatever the action is.
        CommonUtils.navigateIfAction(call, "NAVIGATE_CHAT_DISPLAY_IMAGE", ChatDisplayImageActivity.class);

        if (call.action.equals("GET_SERVICE_CHAT_VIEW")){
            // A new chat view is built from the caller's context on every call and is returned as
            // the result object.
            ServiceChatView serviceChatView = new ServiceChatView(call.getContext());
            BridgeCall.sendResult(call.callId, BridgeResult.success(serviceChatView));
        }

        if (call.action.equals("GET_CHAT_LOGIN_STATUS")){
            // The answer comes straight from the chat client's stored login state, without
            // starting a login.
            boolean status = ChatClient.getInstance().isLoggedInBefore();
            BridgeCall.sendResult(call.callId, BridgeResult.success(Boolean.valueOf(status)));
        }

        return false;
    }

    /**
     * Copies the member id and stored values into the shared UserConfig. When login info or its
     * member or its avatar is missing, an empty string is used.
     */
    private void syncChatProfile() {
        // The shared UserConfig instance is changed in place, so later readers of the singleton
        // see these values.
        UserConfig userConfig = UserConfig.getInstance();
        userConfig.userId= LoginCache.getMemberId();
        userConfig.userAvatar = LoginCache.getLoginInfo() != null && LoginCache.getLoginInfo().member != null
                && LoginCache.getLoginInfo().member.avatar != null ? LoginCache.getLoginInfo().member.avatar : "";
        // The shop id becomes chatName and the shop logo becomes serviceAvatar. Both are null when
        // their keys are missing, unlike userAvatar, which falls back to an empty string.
        userConfig.chatName = MmkvStore.getInstance().mmkv.getString("SHOP_ID", (String) null);
        userConfig.serviceAvatar = MmkvStore.getInstance().mmkv.getString("SHOP_LOGO", (String) null);
        MmkvStore.getInstance().storage.getString("SHOP_NAME", (String) null);
    }
}
