/*
 * Plays voice messages one at a time through a single shared MediaPlayer held by a lazily created
 * singleton. play() stops any current clip, records the message id in playingId and keeps the
 * caller's listener; stop() halts and resets the player and calls that listener. Natural
 * completion goes through stop() and then clears the id and listener, and a failed setup resets
 * the player and reports completion at once.
 */
package app.chat.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.IOException;

/**
 * 语音播放
 *
 */
public class VoicePlayer {
    private AudioManager      audioManager;
    public MediaPlayer        mediaPlayer;
    private OnCompletionListener completionListener;
    public String                     playingId;
    private static VoicePlayer instance;

    public VoicePlayer(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // activity.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static VoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 播放语音
     *
     * @param message 语音消息体
     */
    public void play(EMMessage message, OnCompletionListener listener) {
        // Messages without a voice body are ignored without calling the listener.
        if (!(message.getBody() instanceof EMVoiceMessageBody))
            return;
        if (mediaPlayer.isPlaying()) {
            // Runs before the new listener is stored, so the previous clip's listener is the one
            // told it ended.
            stop();
        }
        String msgId = message.getMsgId();
        playingId = msgId;
        this.completionListener = listener;
        try {
            // 设置音频模式
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Speakerphone on plus the ring stream below send the clip to the loudspeaker.
            audioManager.setSpeakerphoneOn(true);

            // 设置流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            //获取本地语音地址
            EMVoiceMessageBody msgBody = (EMVoiceMessageBody) message.getBody();
            // getLocalUrl must point to a readable file; otherwise an IOException sends control to
            // the catch below.
            mediaPlayer.setDataSource(msgBody.getLocalUrl());
            // 准备播放
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    playingId = null;
                    completionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // reset returns the player to its idle state so the next play can set a new data
            // source.
            mediaPlayer.reset();
            playingId = null;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
            completionListener = null;
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // stop() leaves playingId and the listener set; only completion and the failure path clear
        // them.
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (this.completionListener != null) {
            this.completionListener.onCompletion(mediaPlayer);
        }
    }
}
