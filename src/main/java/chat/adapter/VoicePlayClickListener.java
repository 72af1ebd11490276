/*
 * Handles a tap on a received voice bubble. It hides the unread dot, stops any clip already
 * playing, and then acts on the message status. SUCCESS plays the clip through the adapter,
 * INPROGRESS shows a please-wait toast, and FAIL starts a new download. Any other status only
 * hides the dot and stops playback.
 */
package chat.adapter;

import android.view.View;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMMessage;

import app.util.CommonUtils;
import app.ui.ToastHelper;

public class VoicePlayClickListener implements View.OnClickListener {

    public final EMMessage message;
    public final ReceivedVoiceAdapter.ReceivedVoiceViewHolder holder;
    public final ReceivedVoiceAdapter adapter;

    public VoicePlayClickListener(ReceivedVoiceAdapter adapter, ReceivedVoiceAdapter.ReceivedVoiceViewHolder holder, EMMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The dot is hidden at once on tap, while the listened flag itself is recorded later in
        // playVoice, and only if the local file exists.
        if (holder.redPointView.getVisibility() == View.VISIBLE) {
            holder.redPointView.setVisibility(View.INVISIBLE);
        }

        // Stopping the current clip first keeps two voice messages from playing at the same time
        // through the shared player.
        if (adapter.voicePlayer.mediaPlayer.isPlaying()) {
            adapter.voicePlayer.stop();
        }

        if (message.status() == EMMessage.Status.SUCCESS) {
            adapter.playVoice(message, holder.voiceView);
        } else if (message.status() == EMMessage.Status.INPROGRESS) {
            ToastHelper.show(CommonUtils.getString(R.string.is_download_voice_click_later));
        } else if (message.status() == EMMessage.Status.FAIL) {
            // re-download
            adapter.downloadMessage(message);
        }
    }
}
