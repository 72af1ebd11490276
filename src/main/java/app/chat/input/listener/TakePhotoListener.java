/*
 * Handles the camera button by passing camera permissions and a Runnable to the menu's
 * requestPermissions. The Runnable hides the voice layout, resets the voice icon to gray and asks
 * the chat activity to take a photo. The activity is reached through the menu's listener: the
 * listener is cast to InputMenuListener and its fragment to ServiceChatFragment.
 */
package app.chat.input.listener;

import android.view.View;

import com.nortenix.component_service.R;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;
import com.nortenix.component_service.widget.ChatInputMenu;

import app.service.chat.ui.ServiceChatFragment;
import app.service.chat.ui.ServiceChatFragment.InputMenuListener;

/**
 * 拍照
 */
public class TakePhotoListener implements View.OnClickListener{

    public final ChatInputMenu menu;

    public TakePhotoListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        ChatInputMenu.requestPermissions(menu, menu.cameraPermissions, new Runnable() {
            @Override
            public void run() {
                menu.hideVoiceLayout();
                menu.voiceButton.setImageResource(R.drawable.service_ic_tab_voice_gray);
                // With no listener there is no route to the activity, so only the voice reset
                // happens.
                if (null != menu.listener) {
                    ServiceChatFragment fragment = (ServiceChatFragment) ((InputMenuListener) menu.listener).fragment;
                    ServiceChatActivity activity = fragment.activity;
                    // A null activity means no photo is taken.
                    if (activity != null) activity.takePhoto();
                }
            }
        });
    }
}
