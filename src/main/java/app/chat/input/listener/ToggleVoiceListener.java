/*
 * Voice-toggle handler: it passes record permissions and a Runnable to the menu's
 * requestPermissions. The Runnable swaps the voice icon, switches the fragment's emotion layout
 * between shown and hidden, and scrolls the chat to the bottom.
 */
package app.chat.input.listener;

import android.view.View;

import com.nortenix.component_service.R;
import com.nortenix.component_service.widget.ChatInputMenu;

import app.chat.helper.EmotionKeyboard;
import app.service.chat.ui.ServiceChatFragment;
import app.service.chat.ui.ServiceChatFragment.InputMenuListener;

/**
 * 按住说话切换
 */
public class ToggleVoiceListener implements View.OnClickListener{

    public final ChatInputMenu menu;

    public ToggleVoiceListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        ChatInputMenu.requestPermissions(menu, menu.recordPermissions, new Runnable() {
            @Override
            public void run() {
                // The icon follows the voice layout's current state: visible gives gray, hidden
                // gives orange.
                menu.voiceButton.setImageResource(menu.isVoiceLayoutVisible() ?
                        R.drawable.service_ic_tab_voice_gray : R.drawable.service_ic_tab_voice_orange);
                // Without a listener, only the icon changes.
                if (null != menu.listener) {
                    ServiceChatFragment fragment = (ServiceChatFragment) ((InputMenuListener) menu.listener).fragment;
                    EmotionKeyboard keyboard = fragment.emotionKeyboard;
                    // Three cases. A showing emotion layout is hidden with the content height
                    // locked around the change. A soft keyboard with height above zero is handled
                    // as the existing comment says. Otherwise the layout is shown directly, with
                    // no lock.
                    if (keyboard.emotionLayout.isShown()) {
                        keyboard.lockContentHeight();
                        keyboard.hideEmotionLayout(true);
                        keyboard.unlockContentHeight();
                        // The layout is also set to GONE after hideEmotionLayout(true).
                        keyboard.emotionLayout.setVisibility(View.GONE);
                    } else if (keyboard.getSoftInputHeight() > 0) {
                        // 软键盘弹出时先锁定内容高度再切换面板
                        keyboard.lockContentHeight();
                        keyboard.showEmotionLayout();
                        keyboard.unlockContentHeight();
                    } else {
                        keyboard.showEmotionLayout();
                    }
                    // Runs in all three cases, so every toggle ends with the chat scrolled to its
                    // last message.
                    fragment.refreshToBottom();
                }
            }
        });
    }
}
