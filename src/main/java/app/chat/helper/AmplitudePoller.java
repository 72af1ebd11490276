/*
 * Runs on its own thread, sampling the recorder's microphone level every 100 ms until the
 * recorder's recording flag turns false.
 */
package app.chat.helper;

import android.os.Message;
import android.os.SystemClock;

/**
 * 获取振幅
 */
public class AmplitudePoller implements Runnable {
    private final VoiceRecorder recorder;

    public AmplitudePoller(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (this.recorder.recording) {
                Message msg = new Message();
                // Amplitude 0..32767 scales to 0..13; e.g. 16384 * 13 / 32767 truncates to 6, and
                // the product stays within int range.
                msg.what = this.recorder.mediaRecorder.getMaxAmplitude() * 13 / 32767;
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
