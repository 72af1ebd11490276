/*
 * Binds received text messages into chat rows. The constructor fetches the system clipboard.
 * onBindViewHolder sets the timestamp and default portrait, then renders the body. Text containing
 * '<' is parsed as HTML, its emoji become spans, and each URLSpan is swapped for a LinkClickSpan
 * so that link taps are handled through this adapter. Other text only gets emoji spans.
 * CopyTextLongClickListener reads clipboardManager from this adapter to copy the text on long
 * press.
 */
package chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import app.chat.helper.EmojiSpanner;
import app.chat.helper.MessageViewHelper;
import me.drakeet.multitype.ItemViewBinder;

public class ReceivedTextAdapter extends ItemViewBinder {

    /**
     * Set once in the constructor and read by CopyTextLongClickListener when it copies a message.
     */
    public ClipboardManager clipboardManager;

    public ReceivedTextAdapter(Context context) {
        // The service is looked up through the application context rather than through the context
        // passed in.
        clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_received_message, parent, false);
        return new ReceivedTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        ReceivedTextViewHolder vh = (ReceivedTextViewHolder) holder;

        EMMessage message = (EMMessage) value;
        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        MessageViewHelper.loadDefaultPortrait(vh.portraitView);

        EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
        Context context = vh.itemView.getContext();
        TextView messageView = vh.messageView;
        // Read from the text body; the contains check below dereferences it, so the body must
        // carry a message string.
        String content = textBody.getMessage();
        Spannable spannable;
        // 解析 html
        if (content.contains("<")) {
            Spanned htmlSpanned = Html.fromHtml(content);
            Spannable emojiSpan = EmojiSpanner.replaceEmojiWithSpans(context, htmlSpanned);
            // swap every URLSpan for the chat's own clickable span
            for (URLSpan span : emojiSpan.getSpans(0, htmlSpanned.length(), URLSpan.class)) {
                // Start, end and flags are read before removeSpan, because a span's range can no
                // longer be read once it is removed; reusing them makes the new span cover exactly
                // the old link text.
                int start = emojiSpan.getSpanStart(span);
                int end = emojiSpan.getSpanEnd(span);
                int flags = emojiSpan.getSpanFlags(span);
                String url = span.getURL();
                emojiSpan.setSpan(new LinkClickSpan(this, url, context), start, end, flags);
                emojiSpan.removeSpan(span);
            }
            spannable = emojiSpan;
            // LinkMovementMethod is what routes taps inside the TextView to its clickable spans;
            // only the HTML path sets it.
            messageView.setLinksClickable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Plain text skips Html.fromHtml, so entity text such as "&amp;" is shown exactly as
            // typed instead of being turned into "&".
            spannable = EmojiSpanner.replaceEmojiWithSpans(context, content);
        }

        // BufferType.SPANNABLE keeps the TextView's text as a Spannable, so the link and emoji
        // spans stay attached after setText.
        messageView.setText(spannable, TextView.BufferType.SPANNABLE);
        // Reattached on every bind so that a long press copies the body of the message currently
        // shown in this recycled row.
        messageView.setOnLongClickListener(new CopyTextLongClickListener(this, textBody));
    }

    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView portraitView;
        public TextView messageView;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
            messageView = itemView.findViewById(R.id.chat_message_tv);
        }
    }
}
