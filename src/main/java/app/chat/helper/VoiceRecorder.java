/*
 * Records microphone audio to an AMR narrowband file in the chat library's voice folder.
 * startRecording builds and starts a fresh MediaRecorder, sets the public recording flag and
 * launches an AmplitudePoller thread that samples levels until the flag is cleared; it returns the
 * file's absolute path, or null when setup fails with an IOException. stopRecording stops and
 * releases the recorder, deletes the file and clears the flag, so it discards the recording.
 */
package app.chat.helper;

import android.media.MediaRecorder;
import android.text.format.Time;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音
 */
public class VoiceRecorder {

    // 正在录制的标志
    public boolean recording = false;
    public String filePath = null;
    public String fileName = null;
    public File   voiceFile;
    /**
     * Wall-clock time in ms taken just after recording started.
     */
    public long startTime;
    public MediaRecorder mediaRecorder;

    public VoiceRecorder() {
    }

    /**
     * 停止录音并删除录音文件
     */
    public void stopRecording() {
        // Does nothing, and leaves the flag as it is, when no recorder exists.
        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.stop();
                this.mediaRecorder.release();
                this.mediaRecorder = null;
                if (this.voiceFile != null && this.voiceFile.exists() && !this.voiceFile.isDirectory()) {
                    this.voiceFile.delete();
                }
            } catch (RuntimeException ignore) {
            }
            // The flag is cleared even when stop threw, which also ends the poller thread's loop.
            this.recording = false;
        }
    }

    public String startRecording() {
        this.voiceFile = null;
        try {
            // A recorder left from an earlier session is released before a new one is made.
            if (this.mediaRecorder != null) {
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
            this.mediaRecorder = new MediaRecorder();
            // Source, format and encoder are set in this order before prepare, as MediaRecorder
            // requires.
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            this.mediaRecorder.setAudioChannels(1);
            this.mediaRecorder.setAudioSamplingRate(8000);
            this.mediaRecorder.setAudioEncodingBitRate(64);
            String currentUsername = EMClient.getInstance().getCurrentUser();

            Time now = new Time();
            now.setToNow();
            // The first 15 characters of Time.toString are the compact date and time down to
            // seconds, so the name is the user name plus that stamp; two recordings in the same
            // second get the same name.
            this.fileName = currentUsername + now.toString().substring(0, 15) + ".amr";
            this.filePath = PathUtil.getInstance().getVoicePath() + "/" + this.fileName;

            this.voiceFile = new File(this.filePath);
            this.mediaRecorder.setOutputFile(this.voiceFile.getAbsolutePath());
            this.mediaRecorder.prepare();
            // Set before start so the poller launched below sees it true.
            this.recording = true;
            this.mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed prepare the recorder is released and the method returns null without
            // starting the poller.
            this.mediaRecorder.release();
            this.mediaRecorder = null;
            this.recording = false;
            return null;
        }

        // The poller thread starts only after recording began and ends by itself once the flag is
        // false.
        Thread amplitudeClient = new Thread(new AmplitudePoller(this));
        amplitudeClient.start();
        this.startTime = System.currentTimeMillis();
        return this.voiceFile == null ? null : this.voiceFile.getAbsolutePath();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (this.mediaRecorder != null) {
            this.mediaRecorder.release();
        }
    }
}
