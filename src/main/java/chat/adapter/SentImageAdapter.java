/*
 * Binds sent image messages into chat rows. onBindViewHolder shows the timestamp and send status.
 * It then loads a thumbnail path from MessageViewHelper through the strategy held by the global
 * ImageManager and sets the user's avatar. A tap on the image passes that same path to
 * CopyTextClickListener. A long press goes to SentImageLongClickListener, which uses the
 * ChatPresenter stored here to resend failed messages.
 */
package chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import app.chat.conversation.ChatPresenter;
import app.chat.helper.CopyTextClickListener;
import app.chat.helper.MessageViewHelper;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import me.drakeet.multitype.ItemViewBinder;

public class SentImageAdapter extends ItemViewBinder {

    /**
     * Read by SentImageLongClickListener when scheduling a resend; the constructor stores whatever
     * is passed.
     */
    public ChatPresenter chatCallback;

    public SentImageAdapter(ChatPresenter chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_sent_image, parent, false);
        return new SentImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        SentImageViewHolder vh = (SentImageViewHolder) holder;
        EMMessage message = (EMMessage) value;

        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();

        // Status icon and progress bar are set from the message's send state on each bind, so a
        // recycled row shows the current message's state.
        MessageViewHelper.bindSendStatus(vh.statusView, vh.progressBar, message);

        ImageView imageView = vh.imageView;
        // Both paths come from the same call with the same arguments, so the path handed to the
        // tap listener equals the path loaded.
        String clickPath = MessageViewHelper.getThumbnailPath(imageMessageBody, message);
        String loadPath = MessageViewHelper.getThumbnailPath(imageMessageBody, message);
        // A layout without chat_message_img leaves imageView null; the bind then stops with this
        // exception before reaching the loader.
        if (imageView == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        // load through the globally configured loader strategy
        ImageManager imageManager = ImageManager.Holder.INSTANCE;
        ImageStrategy strategy = imageManager.strategy;
        // ImageManager's strategy must be configured before any sent-image row is bound, otherwise
        // binding throws here.
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        // The strategy is cast to GlideStrategy on the next line, so the configured strategy must
        // be that class or the cast throws ClassCastException.
        DisplayOptions options = imageManager.options;
        ((GlideStrategy) strategy).load(loadPath, imageView, options);

        imageView.setOnClickListener(new CopyTextClickListener(clickPath));
        MessageViewHelper.loadAvatar(vh.portraitView);

        // A new listener on every bind ties the long press to the message currently shown in this
        // row.
        vh.imageView.setOnLongClickListener(new SentImageLongClickListener(this, message));
    }

    /**
     * Caches the row's five views once per inflated layout for reuse on every bind.
     */
    public static class SentImageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView imageView;
        public ImageView statusView;
        public ProgressBar progressBar;
        public ImageView portraitView;

        public SentImageViewHolder(View itemView) {
            super(itemView);

            statusView = itemView.findViewById(R.id.chat_message_status_img);
            progressBar = itemView.findViewById(R.id.chat_message_pb);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            imageView = itemView.findViewById(R.id.chat_message_img);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
        }
    }
}
