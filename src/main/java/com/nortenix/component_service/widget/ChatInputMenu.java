package com.nortenix.component_service.widget;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_service.R;
import com.nortenix.frame.widget.WaveLineView;

import java.io.File;

import app.chat.helper.VoiceRecorder;
import app.chat.input.listener.MenuClickListener;
import app.chat.input.listener.NoOpCallback;
import app.chat.input.listener.RunOnGrant;
import app.chat.input.listener.SelectPhotoListener;
import app.chat.input.listener.SendClickListener;
import app.chat.input.listener.ShowDialogCallback;
import app.chat.input.listener.TakePhotoListener;
import app.chat.input.listener.ToggleVoiceListener;
import app.chat.input.listener.VoiceTouchListener;
import app.chat.input.listener.WaveAnimationListener;
import app.ui.PermissionRequest;
import app.ui.dialog2.HintDialog;
import app.util.CommonUtils;

/**
 * Input bar of the chat screen (missing from the tree, written from the listeners in
 * app.chat.input.listener): text box and send button, album and camera buttons, and the voice
 * toggle with its hold-to-talk panel. Each button first asks for the permissions it needs.
 */
public class ChatInputMenu extends LinearLayout {
    /** Recording that {@link #finishRecording()} finds without audio: no permission. */
    public static final int NO_PERMISSION = 401;

    public ChatInputMenuListener listener;
    public EditText chatEdit;
    public ImageView voiceButton;
    public HintDialog permissionDialog;
    public TextView voiceHintText;
    public TextView talkButton;
    public WaveLineView waveLineOne;
    public WaveLineView waveLineTwo;
    public ValueAnimator waveAnimator;
    public View chatVoiceFl;
    public VoiceRecorder voiceRecorder = new VoiceRecorder();
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    public String[] recordPermissions = {Manifest.permission.RECORD_AUDIO};

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.service_widget_chat_input_menu, this, true);
        chatEdit = findViewById(R.id.chat_edit);
        voiceButton = findViewById(R.id.chat_voice_img);
        chatVoiceFl = findViewById(R.id.chat_voice_fl);
        voiceHintText = findViewById(R.id.chat_voice_hint_tv);
        talkButton = findViewById(R.id.chat_talk_tv);
        waveLineOne = findViewById(R.id.chat_wave_line_one);
        waveLineTwo = findViewById(R.id.chat_wave_line_two);

        findViewById(R.id.chat_send_tv).setOnClickListener(new SendClickListener(this));
        findViewById(R.id.chat_album_img).setOnClickListener(new SelectPhotoListener(this));
        findViewById(R.id.chat_camera_img).setOnClickListener(new TakePhotoListener(this));
        voiceButton.setOnClickListener(new ToggleVoiceListener(this));
        talkButton.setOnTouchListener(new VoiceTouchListener(this));

        waveAnimator = ValueAnimator.ofFloat(0f, 100f);
        waveAnimator.setDuration(10000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new WaveAnimationListener(this));

        HintDialog.Builder builder = new HintDialog.Builder(context);
        builder.title = CommonUtils.getString(R.string.request_permission);
        builder.message = CommonUtils.formatString(R.string.function_need_permission_to_system_set,
                CommonUtils.getString(R.string.service_chat_permissions));
        builder.leftText = CommonUtils.getString(R.string.cancel);
        builder.rightText = CommonUtils.getString(R.string.setting);
        builder.rightListener = new MenuClickListener(this);
        permissionDialog = builder.build();
    }

    /** Runs the action once the permissions are granted; refused for good, offers the settings. */
    public static void requestPermissions(ChatInputMenu menu, String[] permissions, Runnable onGranted) {
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = menu.getContext();
        builder.permissions = permissions;
        builder.grantedCallback = new RunOnGrant(menu, onGranted);
        builder.deniedCallback = new NoOpCallback(menu);
        builder.foreverDeniedCallback = new ShowDialogCallback(menu);
        builder.start();
    }

    public EditText getChatEdit() {
        return chatEdit;
    }

    public View getChatVoiceFl() {
        return chatVoiceFl;
    }

    public void setOnChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideVoiceLayout() {
        chatVoiceFl.setVisibility(GONE);
    }

    public boolean isVoiceLayoutVisible() {
        return chatVoiceFl.getVisibility() == VISIBLE;
    }

    public void showMoveUpHint() {
        voiceHintText.setVisibility(VISIBLE);
        voiceHintText.setText(R.string.service_move_up_to_cancel);
        voiceHintText.setTextColor(CommonUtils.getColor(R.color.color_666666));
        talkButton.setText(R.string.service_release_to_send);
    }

    public void showReleaseHint() {
        voiceHintText.setVisibility(VISIBLE);
        voiceHintText.setText(R.string.service_release_to_cancel);
        voiceHintText.setTextColor(CommonUtils.getColor(R.color.service_color_cancel));
        talkButton.setText(R.string.service_release_to_cancel);
    }

    public void startVoiceRecording() {
        voiceRecorder.startRecording();
    }

    /**
     * Stops the recording and keeps the file. Returns its length in seconds, or
     * {@link #NO_PERMISSION} when the recorder never got audio.
     */
    public int finishRecording() {
        talkButton.setText(R.string.service_hold_to_talk);
        voiceRecorder.recording = false;
        if (voiceRecorder.mediaRecorder == null) {
            return NO_PERMISSION;
        }
        try {
            voiceRecorder.mediaRecorder.stop();
        } catch (RuntimeException e) {
            return NO_PERMISSION;
        } finally {
            voiceRecorder.mediaRecorder.release();
            voiceRecorder.mediaRecorder = null;
        }
        File file = voiceRecorder.voiceFile;
        if (file == null || !file.exists() || !file.isFile()) {
            return NO_PERMISSION;
        }
        return (int) ((System.currentTimeMillis() - voiceRecorder.startTime) / 1000);
    }

    public void cancelRecording() {
        talkButton.setText(R.string.service_hold_to_talk);
        voiceRecorder.stopRecording();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.filePath;
    }

    public interface ChatInputMenuListener {
    }
}
