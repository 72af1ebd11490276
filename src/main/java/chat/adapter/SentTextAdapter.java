/*
 * Binds sent text messages into chat rows, showing the timestamp, send status with progress bar,
 * body text and avatar. It also holds the clipboard manager and ChatPresenter that
 * SentTextLongClickListener uses on long press, either to copy delivered text or to resend a
 * failed message.
 */
package chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import app.chat.conversation.ChatPresenter;
import app.chat.helper.MessageViewHelper;
import me.drakeet.multitype.ItemViewBinder;

public class SentTextAdapter extends ItemViewBinder {

    /**
     * Read by SentTextLongClickListener to schedule resends; the constructor stores it as passed.
     */
    public ChatPresenter chatCallback;
    /**
     * 剪切板
     */
    public ClipboardManager clipboardManager;


    public SentTextAdapter(ChatPresenter chatCallback, Context context) {
        // The clipboard is fetched once through the application context and shared by every
        // long-press listener this adapter creates.
        this.clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        this.chatCallback = chatCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_sent_message, parent, false);
        return new SentTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        SentTextViewHolder vh = (SentTextViewHolder) holder;
        EMMessage message = (EMMessage) value;
        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        MessageViewHelper.bindSendStatus(vh.statusView, vh.progressBar, message);

        EMTextMessageBody body = (EMTextMessageBody) message.getBody();

        // Unlike received text, the body is set as-is, with no HTML parsing and no emoji spans.
        vh.messageView.setText(body.getMessage());

        MessageViewHelper.loadAvatar(vh.portraitView);

        // A new listener on every bind captures this row's message and body, so copy and resend
        // act on the message currently shown.
        vh.messageView.setOnLongClickListener(new SentTextLongClickListener(this, message, body));
    }


    /**
     * Caches the row's five views once per inflated layout for reuse on every bind.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView messageView;
        public ImageView statusView;
        public ProgressBar progressBar;
        public ImageView portraitView;

        public SentTextViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.chat_message_status_img);
            progressBar = itemView.findViewById(R.id.chat_message_pb);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            messageView = itemView.findViewById(R.id.chat_message_tv);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
        }
    }
}
