/*
 * Binds received voice messages into chat rows and provides the playback and download actions that
 * their click listener calls. onBindViewHolder sets the timestamp, the default portrait, the
 * length text with its spacer, and a red dot shown until the message is listened to. It then
 * attaches VoicePlayClickListener, which calls playVoice or downloadMessage. playVoice plays the
 * local file through the shared VoicePlayer, marks a first play as listened and animates the
 * VoiceView until VoiceCompletionListener stops it. downloadMessage fetches the attachment in the
 * background and then asks the ChatPresenter to scroll to the bottom.
 */
package chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_service.R;
import com.nortenix.frame.widget.VoiceView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

import app.chat.conversation.ChatPresenter;
import app.chat.helper.MessageViewHelper;
import app.chat.helper.VoicePlayer;
import me.drakeet.multitype.ItemViewBinder;

public class ReceivedVoiceAdapter extends ItemViewBinder {

    /**
     * Obtained from VoicePlayer.getInstance; VoicePlayClickListener checks and stops it before a
     * new clip is played.
     */
    public VoicePlayer voicePlayer;
    /**
     * May be null; downloadMessage checks it before asking for a scroll.
     */
    public ChatPresenter chatCallback;

    public ReceivedVoiceAdapter(ChatPresenter chatCallback, Context context) {
        voicePlayer = VoicePlayer.getInstance(context);
        this.chatCallback = chatCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_item_rv_row_received_voice, parent, false);
        return new ReceivedVoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        ReceivedVoiceViewHolder vh = (ReceivedVoiceViewHolder) holder;
        EMMessage message = (EMMessage) value;
        MessageViewHelper.bindTimestamp(vh.getAdapterPosition(), vh.timeView, message, getAdapter());

        MessageViewHelper.loadDefaultPortrait(vh.portraitView);

        // Sets both the length label and the spacer from the message, so the bubble's layout
        // follows the clip.
        MessageViewHelper.bindVoiceLength(vh.spaceView, vh.lengthView, message);

        // INVISIBLE rather than GONE keeps the dot's space in the layout, so the row does not
        // shift once the message has been heard.
        vh.redPointView.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);

        vh.voiceLayout.setOnClickListener(new VoicePlayClickListener(this, vh, message));
    }

    public final void downloadMessage(final EMMessage message) {
        // The attachment download runs in doInBackground, off the main thread; onPostExecute then
        // runs on the main thread, where the scroll is requested.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                EMClient.getInstance().chatManager().downloadAttachment(message);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (chatCallback != null) {
                    // Nothing checks the download's outcome, so the scroll is requested after
                    // every attempt.
                    chatCallback.scrollToBottom();
                }
            }
        }.execute();
    }

    public final void playVoice(EMMessage message, VoiceView voiceView) {
        EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
        String localPath = voiceMessageBody.getLocalUrl();
        // new File throws NullPointerException if the body has no local URL, so a received voice
        // body must carry one.
        File file = new File(localPath);
        // If the file is missing or is a directory, nothing happens at all: no playback, no
        // listened flag and no animation.
        if (file.exists() && file.isFile()) {
            // Only the first play of an unheard message records it as listened with the chat
            // manager; replays skip the call.
            if (!message.isListened()) {
                EMClient.getInstance().chatManager().setMessageListened(message);
            }
            voicePlayer.play(message, new VoiceCompletionListener(this, voiceView));
            // The animation starts once playback is requested, and the VoiceCompletionListener
            // passed to play stops it when the clip ends.
            voiceView.startAnimation();
        }
    }

    /**
     * Caches the row's seven views once per inflated layout; redPointView and voiceView are also
     * read by VoicePlayClickListener through this holder.
     */
    public static class ReceivedVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView portraitView;
        public LinearLayout voiceLayout;
        public TextView lengthView;
        public VoiceView voiceView;
        public ImageView redPointView;
        public Space spaceView;

        public ReceivedVoiceViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.chat_time_tv);
            portraitView = itemView.findViewById(R.id.chat_portrait_img);
            voiceLayout = itemView.findViewById(R.id.chat_message_voice_ll);
            lengthView = itemView.findViewById(R.id.chat_voice_length_tv);
            voiceView = itemView.findViewById(R.id.chat_message_voice_vv);
            redPointView = itemView.findViewById(R.id.chat_red_point_img);
            spaceView = itemView.findViewById(R.id.chat_space);

        }
    }
}
