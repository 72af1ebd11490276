package com.nortenix.component_service.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nortenix.component_service.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.List;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.chat.input.listener.ChatViewCallback;
import app.chat.input.listener.ViewUpdateTask;
import app.component.bridge.core.call.BridgeCall;

/**
 * Floating customer-service button of the main screen (missing from the tree, written from
 * ServiceBridgeHandler, ChatViewCallback and ViewUpdateTask). Once attached it logs in to the chat
 * (SERVICE/SERVICE_CHAT_INIT_AND_LOGIN) and then keeps a badge with the unread count; a tap clears
 * the badge and opens the chat (SERVICE/NAVIGATE_CHAT).
 */
public class ServiceChatView extends FrameLayout implements View.OnClickListener {
    public TextView unreadView;
    public final EMMessageListener messageListener = new UnreadListener(this);

    public ServiceChatView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.service_widget_service_chat_view, this, true);
        unreadView = findViewById(R.id.service_chat_unread_tv);
        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "SERVICE_CHAT_INIT_AND_LOGIN";
        builder.call.target = new WeakReference<>(getContext());
        builder.call.callbackOnMainThread = true;
        builder.build().invokeAsync(new ChatViewCallback(this));
    }

    @Override
    public void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Back from the chat screen, where the messages were read.
        if (hasWindowFocus) {
            refreshUnreadCount();
        }
    }

    public static void registerListenerFor(ServiceChatView view) {
        EMClient.getInstance().chatManager().addMessageListener(view.messageListener);
    }

    public void refreshUnreadCount() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        LimitClickAspect.aspectOf().aroundLimitClick(
                new ViewUpdateTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /** The body of onClick, run by the click guard: hides the badge and opens the chat. */
    public static void clearUnreadCount(ServiceChatView view) {
        view.unreadView.setVisibility(GONE);
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "NAVIGATE_CHAT";
        builder.call.target = new WeakReference<>(view.getContext());
        builder.call.callbackOnMainThread = true;
        // The chat did not open (login failed): the badge shows the count again.
        builder.build().invokeAsync((call, result) -> {
            if (!result.success) {
                view.refreshUnreadCount();
            }
        });
    }

    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("ServiceChatView.java", ServiceChatView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_service.widget.ServiceChatView", "android.view.View", "v", "",
                "void"), 0);
    }

    /** Counts a new message on the badge, after the open chat screen has had its turn to read it. */
    private static class UnreadListener implements EMMessageListener {
        private final ServiceChatView view;

        UnreadListener(ServiceChatView view) {
            this.view = view;
        }

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            view.post(view::refreshUnreadCount);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }
}
