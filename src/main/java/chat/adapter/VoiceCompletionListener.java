/*
 * Stops a received voice bubble's animation when MediaPlayer reports the clip finished, matching
 * the startAnimation call in ReceivedVoiceAdapter.playVoice.
 */
package chat.adapter;

import android.media.MediaPlayer;

import com.nortenix.frame.widget.VoiceView;

public class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceView voiceView;

    public VoiceCompletionListener(ReceivedVoiceAdapter voiceAdapter, VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        voiceView.stopAnimation();
    }
}
