/*
 * Binds received image messages into rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the received-image layout and caches its views in ReceivedImageViewHolder.
 * onBindViewHolder then fills in the timestamp, a default portrait and the picture loaded from the
 * message's remote URL. Tapping the picture hands the image body to ImageClickListener.
 */
package chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import app.chat.conversation.ChatPresenter;
import app.chat.helper.MessageViewHelper;
import app.image.ImageRequest;
import me.drakeet.multitype.ItemViewBinder;

public class ReceivedImageAdapter extends ItemViewBinder {

    public ReceivedImageAdapter(ChatPresenter chatCallback) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_received_image, parent, false);
        return new ReceivedImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        ReceivedImageViewHolder vh = (ReceivedImageViewHolder) holder;
        EMMessage message = (EMMessage) value;

        // Timestamp binding receives the row's current adapter position and the owning list
        // adapter as well as the message, not the message alone.
        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        MessageViewHelper.loadDefaultPortrait(vh.portraitView);

        // The cast assumes this binder only ever receives image messages; a body of any other type
        // throws ClassCastException here.
        EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
        ImageRequest request = new ImageRequest();
        request.model = imageMessageBody.getRemoteUrl();
        // The same gray drawable is shown while the image loads and stays as the fallback if
        // loading fails.
        request.setErrorRes(R.drawable.ic_default_product_gray);
        request.setPlaceholderRes(R.drawable.ic_default_product_gray);
        request.getOptions().scaleType = 0;
        request.into(vh.messageImageView);

        // A fresh listener is set on every bind, so a recycled row's tap opens the message now
        // bound to it rather than an earlier one.
        vh.messageImageView.setOnClickListener(new ImageClickListener(this, imageMessageBody));
    }

    /**
     * Looks up the row's three views once per inflated layout, so each bind reuses them without
     * calling findViewById again.
     */
    public static class ReceivedImageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView portraitView;
        public ImageView messageImageView;

        public ReceivedImageViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
            messageImageView = itemView.findViewById(R.id.chat_message_img);
        }
    }
}
