/*
 * Runs the customer-service chat through the SERVICE bridge component and the chat SDK. Before
 * each test a fresh member, named after the test method, is stored in LoginCache, the shop id is
 * stored under "SHOP_ID" and the SDK is logged out. Incoming messages are faked with
 * receiveFromService for that shop. The tests check the login status, the last message, the unread
 * badge on the floating button, and the chat screen's send, copy and resend paths. Bridge calls go
 * through call, which waits for an asynchronous reply, or sync, which reads a result straight
 * away.
 */
package com.nortenix.jxyp.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.nortenix.component_service.R;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;
import com.nortenix.component_service.widget.ServiceChatView;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;
import com.nortenix.jxyp.AppTestBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import app.bridge.BridgeResult;
import app.cache.MmkvStore;
import app.component.bridge.core.call.BridgeCall;
import app.ui.LoginCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestBase {
    /**
     * Used both as the conversation id the fake messages arrive on and as the stored SHOP_ID, so
     * the app's chat and the test refer to the same conversation.
     */
    private static final String SHOP = "shop-1";

    /**
     * Gives the running test's method name, which becomes the member id and so the chat user.
     */
    @Rule
    public TestName name = new TestName();

    @Before
    public void loggedInMember() {
        // the chat SDK keeps its conversations per user for the whole run: each test is another member
        LoginInfo info = new LoginInfo();
        info.member = new LoginInfo.MemberBean();
        info.member.id = name.getMethodName();
        // An empty avatar, not a missing one, is what gets stored for this member.
        info.member.avatar = "";
        LoginCache.saveLoginInfo(info);
        MmkvStore.getInstance().mmkv.encode("SHOP_ID", SHOP);
        ChatClient.getInstance().logout(true, null);
    }

    /**
     * The one-element array holds the callback's result, because a lambda can only write to an
     * effectively final variable.
     */
    private static BridgeResult call(String action) {
        final BridgeResult[] result = new BridgeResult[1];
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = action;
        builder.call.callbackOnMainThread = true;
        builder.call.invokeAsync((call, r) -> result[0] = r);
        // The callback is posted to the main looper, so it runs only inside idle; if no reply
        // arrives within 200 ms the method returns null.
        idle(200);
        return result[0];
    }

    /** The SDK starts with the app; the SERVICE component logs in, tells the status and last message, logs out. */
    @Test
    public void serviceComponentRunsTheChatSession() {
        assertEquals(Boolean.FALSE, sync("GET_CHAT_LOGIN_STATUS"));
        assertTrue(call("SERVICE_CHAT_INIT_AND_LOGIN").success);
        // The chat login uses the member id from LoginCache, which is the test method name.
        assertEquals(name.getMethodName(), EMClient.getInstance().getCurrentUser());
        assertEquals(Boolean.TRUE, sync("GET_CHAT_LOGIN_STATUS"));

        ChatClient.getInstance().receiveFromService(SHOP, "Hello, how can I help?");
        BridgeResult last = call("GET_CONVERSATION_LAST_MESSAGE");
        // The last message text comes back in the result data under "KEY_DATA".
        assertEquals("Hello, how can I help?", last.data.get("KEY_DATA"));

        assertTrue(call("SERVICE_CHAT_LOGOUT").success);
        assertEquals(Boolean.FALSE, sync("GET_CHAT_LOGIN_STATUS"));
    }

    private static Object sync(String action) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = action;
        // invoke answers synchronously, and getResult hands back the plain value, such as the
        // Boolean login status.
        return builder.build().invoke().getResult();
    }

    /** The floating chat button counts unread messages and opens the chat. */
    @Test
    public void floatingButtonCountsUnreadAndOpensTheChat() {
        // A plain Activity hosts the floating view; target gives the bridge that activity through
        // a WeakReference.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "GET_SERVICE_CHAT_VIEW";
        builder.call.target = new WeakReference<>(host);
        View chatView = (View) builder.build().invoke().getResult();
        assertTrue(chatView instanceof ServiceChatView);
        // Adding the view to a window with a fixed 100 by 100 size attaches it; the idle lets it
        // settle before the badge is read.
        root.addView(chatView, new FrameLayout.LayoutParams(100, 100));
        idle(200);

        TextView badge = chatView.findViewById(R.id.service_chat_unread_tv);
        // With no unread messages the badge is GONE, not merely empty.
        assertEquals(View.GONE, badge.getVisibility());
        ChatClient.getInstance().receiveFromService(SHOP, "one");
        ChatClient.getInstance().receiveFromService(SHOP, "two");
        idle(200);
        // Two messages received from the shop make the badge read "2".
        assertEquals("2", badge.getText().toString());

        chatView.performClick();
        idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceChatActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The chat screen lists the conversation, sends text, shows what arrives, copies, and resends a failed message. */
    @Test
    public void chatScreenSendsReceivesCopiesAndResends() throws Exception {
        // The bridge only asks for the chat screen; the screen is built below from the intent it
        // queued.
        assertTrue(call("NAVIGATE_CHAT").success);
        // This message arrives before the screen opens, so it is the first item in the list and
        // the one copied later.
        ChatClient.getInstance().receiveFromService(SHOP, "Copy me");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, next).setup().get();
        idle(300);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(SHOP, EMConversation.EMConversationType.Chat, false);
        // An unread count of 0 after opening shows the screen marks the conversation read.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());

        EditText edit = chat.findViewById(R.id.chat_edit);
        edit.setText("I need help");
        chat.findViewById(R.id.chat_send_tv).performClick();
        idle(300);
        List<EMMessage> messages = conversation.getAllMessages();
        assertEquals(EMMessage.Status.SUCCESS, messages.get(messages.size() - 1).status());
        // A successful send clears the input field.
        assertEquals("", edit.getText().toString());

        ChatClient.getInstance().receiveFromService(SHOP, "Answer");
        idle(300);
        RecyclerView list = ((RefreshRecyclerLayout) chat.findViewById(R.id.chat_rrl)).getRecyclerView();
        assertEquals(3, list.getAdapter().getItemCount());

        View decor = chat.getWindow().getDecorView();
        // RecyclerView creates view holders only after a layout pass, so the window is measured
        // and laid out at 1080 by 1920 before findViewHolderForAdapterPosition is used.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_message_tv).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The file is not created yet, so sending it as an image fails and leaves a FAIL message
        // at index 3, after the three text items.
        File picture = new File(chat.getCacheDir(), "later.png");
        chat.fragment.viewModel.sendImage(picture.getAbsolutePath());
        idle(300);
        EMMessage failed = conversation.getAllMessages().get(3);
        assertEquals(EMMessage.Status.FAIL, failed.status());
        // Creating the file now lets the resend succeed.
        assertTrue(picture.createNewFile());
        chat.fragment.viewModel.scheduleResend(failed);
        idle(300);
        android.app.Dialog resend = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(resend.isShowing());
        // The dialog's right button confirms the resend, which flips the same message to SUCCESS.
        resend.findViewById(com.nortenix.framelibrary.R.id.hint_dialog_right_btn).performClick();
        idle(300);
        assertEquals(EMMessage.Status.SUCCESS, failed.status());

        // a link from customer service shows as its text, not as markup
        ChatClient.getInstance().receiveFromService(SHOP, "Track it <a href=\"https://example.com/track\">here</a>");
        idle(300);
        // A fresh layout pass gives the newly added item a view holder.
        decor.layout(0, 0, 1080, 1920);
        TextView link = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.chat_message_tv);
        assertEquals("Track it here", link.getText().toString());
    }
}
