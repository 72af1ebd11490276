/*
 * Touch handler for the hold-to-talk button. DOWN starts the wave animation, the hint and the
 * recording. MOVE switches hints by finger height. UP either cancels or finishes and sends through
 * the fragment's presenter. DOWN, MOVE and UP return true. CANCEL, and any action code not listed,
 * fall through to a shared cancelRecording and return false.
 */
package app.chat.input.listener;

import android.view.MotionEvent;
import android.view.View;

import com.nortenix.component_service.R;
import com.nortenix.component_service.widget.ChatInputMenu;

import app.util.CommonUtils;
import app.chat.conversation.ChatPresenter;
import app.chat.helper.VoicePlayer;
import app.service.chat.ui.ServiceChatFragment;
import app.service.chat.ui.ServiceChatFragment.InputMenuListener;
import app.ui.ToastHelper;

/**
 * 按住录音，松开发送，上滑取消
 */
public class VoiceTouchListener implements View.OnTouchListener{

    public final ChatInputMenu menu;

    public VoiceTouchListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction() keeps pointer-index bits. A second finger's pointer events therefore match
        // no case and end in the shared cancel below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                menu.showMoveUpHint();
                menu.waveLineOne.setVisibility(View.VISIBLE);
                menu.waveLineTwo.setVisibility(View.VISIBLE);
                // The wave animation starts before the try, so the catch block must stop it again.
                menu.waveAnimator.start();
                // If stopping playback or starting the recording throws, the button is unpressed
                // and the wave and hint are hidden.
                try {
                    VoicePlayer player = VoicePlayer.getInstance(menu.getContext());
                    // Any voice message already playing is stopped before recording starts.
                    if (player.mediaPlayer.isPlaying()) {
                        player.stop();
                    }
                    // The pressed state is set before recording starts, so a failure in
                    // startVoiceRecording is undone by the catch.
                    v.setPressed(true);
                    menu.startVoiceRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    menu.voiceHintText.setVisibility(View.INVISIBLE);
                    menu.waveLineOne.setVisibility(View.INVISIBLE);
                    menu.waveLineTwo.setVisibility(View.INVISIBLE);
                    menu.waveAnimator.cancel();
                    menu.cancelRecording();
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // listener, even after a failed start.
                return true;

            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button. Negative means the finger is above its top edge: y
                // = -20 shows the release hint, and y = 5 restores the move-up hint.
                if (event.getY() < 0) {
                    menu.showReleaseHint();
                } else {
                    menu.showMoveUpHint();
                }
                return true;

            // UP clears the hint, wave and pressed state first, before it decides whether to send.
            case MotionEvent.ACTION_UP:
                menu.voiceHintText.setVisibility(View.INVISIBLE);
                menu.waveLineOne.setVisibility(View.INVISIBLE);
                menu.waveLineTwo.setVisibility(View.INVISIBLE);
                menu.waveAnimator.cancel();
                v.setPressed(false);
                // The same y < 0 test as MOVE: a release above the button discards the recording.
                if (event.getY() < 0) {
                    menu.cancelRecording();
                } else {
                    try {
                        // A positive duration is sent, except NO_PERMISSION. Zero or a
                        // negative value shows the too-short message.
                        int duration = menu.finishRecording();
                        if (duration > 0 && duration != ChatInputMenu.NO_PERMISSION) {

                            // Without a listener, a valid recording is finished but never sent.
                            if (null != menu.listener) {
                                InputMenuListener listener = (InputMenuListener) menu.listener;
                                ServiceChatFragment fragment = (ServiceChatFragment) listener.fragment;
                                // The file path is read after finishRecording, which has already
                                // returned a duration.
                                String recordedFileName = menu.getVoiceFilePath();

                                ChatPresenter presenter = fragment.viewModel;
                                presenter.sendVoice(recordedFileName, duration);
                            }
                        } else if (duration == ChatInputMenu.NO_PERMISSION) {
                            ToastHelper.show(CommonUtils.getString(R.string.recording_without_permission));
                        } else {
                            ToastHelper.show(CommonUtils.getString(R.string.the_recording_time_is_too_short));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show(CommonUtils.getString(R.string.send_failure_please));
                    }
                }
                return true;

            // CANCEL resets the UI like UP but breaks instead of returning, so it reaches the
            // shared cancel below.
            case MotionEvent.ACTION_CANCEL:
                menu.voiceHintText.setVisibility(View.INVISIBLE);
                menu.waveLineOne.setVisibility(View.INVISIBLE);
                menu.waveLineTwo.setVisibility(View.INVISIBLE);
                menu.waveAnimator.cancel();
                v.setPressed(false);
                break;
        }

        // Reached only by CANCEL and unlisted action codes. The recording is discarded, and false
        // tells the view the event was not consumed.
        menu.cancelRecording();
        return false;
    }
}
