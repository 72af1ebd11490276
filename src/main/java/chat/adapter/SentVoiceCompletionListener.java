/*
 * Stops the sent voice bubble's animation when MediaPlayer reports that the clip has finished,
 * matching the startAnimation call in SentVoiceClickListener.
 */
package chat.adapter;

import android.media.MediaPlayer;

import com.nortenix.frame.widget.VoiceView;

public class SentVoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceView voiceView;

    public SentVoiceCompletionListener(SentVoiceAdapter sentVoiceAdapter, VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        voiceView.stopAnimation();
    }
}
