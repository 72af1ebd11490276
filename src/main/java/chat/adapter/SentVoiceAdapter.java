/*
 * Binds sent voice messages into chat rows and supplies the player and download action its
 * listeners use. onBindViewHolder sets the timestamp, send status, length text with spacer, and
 * avatar. It then attaches SentVoiceClickListener for playback and SentVoiceLongClickListener for
 * resending failed messages. The click listener plays through voicePlayer when the local file
 * exists and otherwise calls downloadMessage, which fetches the attachment in the background and
 * then asks the ChatPresenter to scroll to the bottom.
 */
package chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.nortenix.frame.widget.VoiceView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import app.chat.conversation.ChatPresenter;
import app.chat.helper.MessageViewHelper;
import app.chat.helper.VoicePlayer;
import me.drakeet.multitype.ItemViewBinder;

public class SentVoiceAdapter extends ItemViewBinder {

    /**
     * Obtained from VoicePlayer.getInstance; SentVoiceClickListener plays clips through it.
     */
    public VoicePlayer voicePlayer;
    /**
     * Used by SentVoiceLongClickListener for resends and by downloadMessage for scrolling;
     * downloadMessage checks it for null first.
     */
    public ChatPresenter chatCallback;


    public SentVoiceAdapter(ChatPresenter chatCallback, Context context) {
        voicePlayer = VoicePlayer.getInstance(context);
        this.chatCallback = chatCallback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_sent_voice, parent, false);
        return new SentVoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        SentVoiceViewHolder vh = (SentVoiceViewHolder) holder;
        EMMessage message = (EMMessage) value;

        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        // Status icon and progress bar are set from the message's send state on each bind, so a
        // recycled row reflects the current message.
        MessageViewHelper.bindSendStatus(vh.statusView, vh.progressBar, message);

        MessageViewHelper.bindVoiceLength(vh.spaceView, vh.lengthView, message);
        MessageViewHelper.loadAvatar(vh.portraitView);

        // Tap and long press are attached to the same bubble: a tap plays or downloads the clip,
        // and holding it may schedule a resend.
        vh.voiceLayout.setOnClickListener(new SentVoiceClickListener(this, message, vh));
        vh.voiceLayout.setOnLongClickListener(new SentVoiceLongClickListener(this, message));
    }

    public final void downloadMessage(final EMMessage message) {
        // The attachment download runs in doInBackground, off the main thread; onPostExecute then
        // runs on the main thread to request the scroll.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                EMClient.getInstance().chatManager().downloadAttachment(message);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // No download result is checked, so the scroll is requested after every attempt.
                if (chatCallback != null) {
                    chatCallback.scrollToBottom();
                }
            }
        }.execute();
    }

    /**
     * Caches the row's eight views once per inflated layout; SentVoiceClickListener reads
     * voiceView through this holder to animate playback.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView portraitView;
        public LinearLayout voiceLayout;
        public TextView lengthView;
        public VoiceView voiceView;
        public ImageView statusView;
        public ProgressBar progressBar;
        public Space spaceView;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.chat_message_status_img);
            progressBar = itemView.findViewById(R.id.chat_message_pb);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            voiceLayout = itemView.findViewById(R.id.chat_message_voice_ll);
            lengthView = itemView.findViewById(R.id.chat_voice_length_tv);
            voiceView = itemView.findViewById(R.id.chat_message_voice_vv);
            spaceView = itemView.findViewById(R.id.chat_space);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
        }
    }
}
