/*
 * Plays a short vibration and the default notification sound for an incoming chat message,
 * skipping messages flagged to be ignored, calls within one second of the last alert, and silent
 * ringer mode. The ringtone is looked up once and reused on later calls.
 */
package app.chat.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

/**
 * 消息提示
 *
 */
public class MessageNotifier {
    /**
     * Vibration timings in ms: wait 0, vibrate 180, pause 80, vibrate 120.
     */
    private static final long[]  patternVibrate_1 = {0, 180, 80, 120};

    private AudioManager audioManager;
    /**
     * Time of the last call that passed the ignore and one-second checks.
     */
    private long lastNotifyTime;
    private Vibrator     vibrator;
    private Ringtone     ringtone;
    private Context context;

    public MessageNotifier(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * 新消息提醒
     *
     * @param message 消息体
     */
    public void playNotification(EMMessage message) {
        // 忽略消息不提醒
        if (message != null && message.getBooleanAttribute("em_ignore_notification", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // 两次消息时间一秒之内不提醒
        if (now - lastNotifyTime < 1000) {
            return;
        }

        try {
            // Stamped before the silent-mode check, so a call silenced there still starts a new
            // one-second window.
            lastNotifyTime = System.currentTimeMillis();
            // 静音模式不提醒
            if (this.audioManager.getRingerMode() == 0) {
                return;
            }
            // 使用振动，需加权限
            this.vibrator.vibrate(patternVibrate_1, -1);

            if (this.ringtone == null) {
                Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                this.ringtone = RingtoneManager.getRingtone(this.context, defaultUri);

                // If no default sound can be resolved, the field stays null and the lookup is
                // tried again on the next call.
                if (this.ringtone == null) {
                    return;
                }
            }
            // A sound still playing from an earlier alert is not restarted.
            if (!this.ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                this.ringtone.play();
                // 三星手机，3秒后停止铃声
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // A separate thread waits 3 s and stops the sound if it is still playing, so
                    // this method returns at once.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }

        } catch (Exception e) {
            // Failures are only logged, so an alert never throws to the caller.
            e.printStackTrace();
        }
    }

}
