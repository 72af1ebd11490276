/*
 * Backs a one-to-one chat screen. It opens a conversation from the chat client, sends text, image
 * and voice messages, and pages older history from the local database. Messages are shown through
 * a multi-type adapter that picks a binder from each message's type and direction. The view is
 * driven only by events posted through the event LiveData: scroll to bottom, scroll position,
 * finish refresh and a resend runnable. openConversation has to run before the send, load-more and
 * refresh calls, because they read conversationId and conversation, which start out null.
 */
package app.chat.conversation;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helpdesk.callback.Callback;

import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.chat.helper.MessageNotifier;
import chat.adapter.ReceivedImageAdapter;
import chat.adapter.ReceivedTextAdapter;
import chat.adapter.ReceivedVoiceAdapter;
import chat.adapter.SentImageAdapter;
import chat.adapter.SentTextAdapter;
import chat.adapter.SentVoiceAdapter;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

import java.util.List;

public class ChatPresenter extends BaseViewModel {
    /**
     * Set by openConversation. Every send method uses it as the recipient.
     */
    public String conversationId;
    public EMConversation conversation;
    public List<EMMessage> messages;
    public MultiTypeAdapter adapter;
    /**
     * Starts true. loadMoreMessages clears it when a page comes back short or empty, and while it
     * is false that method stops querying the database.
     */
    public boolean hasMoreMessages = true;
    public MessageNotifier notifier;
    public EMMessageListener messageListener;

    /**
     * The notifier is built first because the listener created afterwards calls presenter.notifier
     * as soon as a message arrives. The adapter exists before registration for the same reason.
     */
    public ChatPresenter(Application application) {
        super(application);
        notifier = new MessageNotifier(application);
        initAdapter();
        messageListener = new ChatMessageListener(this);
        // The listener stays registered with the client singleton until removeMessageListener is
        // called. Until then the client keeps a reference to this presenter.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    //从conversation获取messages
    public void openConversation(String toChatUsername) {

        conversationId = toChatUsername;
        // The true argument asks the client to create the conversation when none exists yet. The
        // null check covers a client that still returns nothing.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();

        messages = conversation.getAllMessages();
        // A null list counts as zero messages, so the top-up below can still run.
        int msgCount = messages != null ? messages.size() : 0;
        // Fills the in-memory list up to 20 messages when the database holds more. For example,
        // with 5 in memory and 50 stored, it loads the 15 messages older than the first one's id.
        // With none in memory, msgId stays null and loading starts from the newest message.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, 20 - msgCount);
        }
        scrollToBottom();
    }

    public void sendImage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, conversationId);
        sendMessage(message);
    }

    public void sendText(String message) {
        EMMessage createTxtSendMessage = EMMessage.createTxtSendMessage(message, conversationId);
        sendMessage(createTxtSendMessage);
    }

    /*
     * 加载更多
     * */
    public void loadMoreMessages() {
        // The first adapter item's id anchors the query, so an empty adapter skips loading and
        // posts only the finish event.
        if (adapter.getItemCount() != 0 && hasMoreMessages) {
            List<EMMessage> messages;
            try {
                messages = conversation.loadMoreMsgFromDB(((EMMessage) adapter.getItems().get(0)).getMsgId(), 20);
            } catch (Exception e) {
                return;
            }
            if (messages != null && messages.size() > 0) {
                // The posted index is the last message of the new page. A full page of 20 posts
                // 19, which lets the view keep its place above the messages it already showed.
                getEventLiveData().post(EventFactory.create("RESULT_CODE_SCROLL_POSITION", Integer.valueOf(messages.size() - 1)));
                scrollToBottom();
                // A page of exactly 20 may have more behind it. Anything shorter, such as 7, is
                // treated as the end of the history.
                if (messages.size() != 20) {
                    hasMoreMessages = false;
                }
            } else {
                hasMoreMessages = false;
            }
        }
        // The finish event carries the current flag, so the view can stop its refresh indicator
        // and learn whether more pages are left.
        events().post(EventFactory.create("RESULT_CODE_FINISH_REFRESH", Boolean.valueOf(hasMoreMessages)));
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void initAdapter() {
        ReceivedTextAdapter receivedTextBinder = new ReceivedTextAdapter(getChatCallback());
        SentTextAdapter sentTextBinder = new SentTextAdapter(this, getChatCallback());
        ReceivedImageAdapter receivedImageBinder = new ReceivedImageAdapter(this);
        SentImageAdapter sentImageBinder = new SentImageAdapter(this);
        ReceivedVoiceAdapter receivedVoiceBinder = new ReceivedVoiceAdapter(this, getChatCallback());
        SentVoiceAdapter sentVoiceBinder = new SentVoiceAdapter(this, getChatCallback());
        adapter = new MultiTypeAdapter();

        // 移除EMMessage类型已注册的binder
        TypePool typePool = adapter.getTypePool();
        // A newly built adapter has no binder for EMMessage yet, so this normally removes nothing
        // and logs no warning.
        boolean removed = typePool.unregister(EMMessage.class);
        if (removed) {
            Log.w("MultiTypeAdapter",
                    new StringBuilder("You have registered the ").append(EMMessage.class.getSimpleName())
                    .append(" type. It will override the original binder(s).").toString());
        }

        // The linker below returns binder classes, and registration matches those classes against
        // the instances in this array.
        ItemViewBinder[] binders = {receivedTextBinder,
                sentTextBinder,
                receivedImageBinder,
                sentImageBinder,
                receivedVoiceBinder,
                sentVoiceBinder};

        // Routes each message by type and then by direction. Any direction other than RECEIVE
        // counts as sent. For example, a received voice message goes to ReceivedVoiceAdapter, and
        // a sent message of any type other than text, image or voice falls back to
        // SentTextAdapter.
        ClassLinker linker = new ClassLinker() {

            @Override
            public Class index(int i, Object message) {
                if (((EMMessage) message).getType() == EMMessage.Type.TXT) {
                    if (((EMMessage) message).direct() == EMMessage.Direct.RECEIVE) {
                        return ReceivedTextAdapter.class;
                    } else {
                        return SentTextAdapter.class;
                    }
                } else if (((EMMessage) message).getType() == EMMessage.Type.IMAGE) {
                    if (((EMMessage) message).direct() == EMMessage.Direct.RECEIVE) {
                        return ReceivedImageAdapter.class;
                    } else {
                        return SentImageAdapter.class;
                    }
                } else if (((EMMessage) message).getType() == EMMessage.Type.VOICE) {
                    if (((EMMessage) message).direct() == EMMessage.Direct.RECEIVE) {
                        return ReceivedVoiceAdapter.class;
                    } else {
                        return SentVoiceAdapter.class;
                    }
                } else {
                    if (((EMMessage) message).direct() == EMMessage.Direct.RECEIVE) {
                        return ReceivedTextAdapter.class;
                    } else {
                        return SentTextAdapter.class;
                    }
                }
            }
        };

        // 为EMMessage注册所有binder及其linker
        // All six binders share one linker wrapper.
        adapter.register(EMMessage.class).to(binders).withClassLinker(linker);

    }

    public void refreshMessages() {
        if (conversation == null) {
            return;
        }
        // Replaces the adapter's items with the conversation's whole in-memory list each time. A
        // null list leaves both the adapter and the read state unchanged.
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        // The messages are copied into a new Items list for the adapter rather than handing it the
        // client's own list.
        List<Object> items = new Items();
        items.addAll(messages);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only posts an event. The observing view performs the actual scroll.
     */
    public void scrollToBottom() {
        getEventLiveData().post(EventFactory.create("RESULT_CODE_SCROLL_TO_BOTTOM"));
    }

    /** The application context the text and voice binders are built with. */
    public Context getChatCallback() {
        return getApplication();
    }

    /**
     * Unregisters the listener added in the constructor. Until this runs, the client keeps calling
     * into this presenter.
     */
    public void removeMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    @SuppressWarnings("All")
    public final void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // The status callback posts a scroll event on success, on error and on each progress
        // update. The error code and text are not used.
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                scrollToBottom();
            }

            @Override
            public void onError(int i, String s) {
                scrollToBottom();
            }

            @Override
            public void onProgress(int i, String s) {
                scrollToBottom();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // A scroll event is also posted at once, before any status callback fires.
        scrollToBottom();
    }

    /**
     * Does not resend the message itself. It wraps resendMessage in a Runnable and posts it, so
     * the view decides when it runs.
     */
    public void scheduleResend(final EMMessage message) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                resendMessage(message);
            }
        };
        getEventLiveData().post(EventFactory.create("RESULT_CODE_RESEND_MESSAGE", runnable));
    }

    public void sendVoice(String voiceFilePath, int length) {
        // length is passed through unchanged as the voice message's length argument.
        EMMessage message = EMMessage.createVoiceSendMessage(voiceFilePath, length, conversationId);
        sendMessage(message);
    }

    @SuppressWarnings("All")
    public final void resendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                scrollToBottom();
            }

            @Override
            public void onError(int i, String s) {
                scrollToBottom();
            }

            @Override
            public void onProgress(int i, String s) {
                scrollToBottom();
            }
        });
        // The status is set back to CREATE before the same message object is handed to sendMessage
        // again.
        message.setStatus(EMMessage.Status.CREATE);//resend it
        EMClient.getInstance().chatManager().sendMessage(message);
        scrollToBottom();
    }

}
