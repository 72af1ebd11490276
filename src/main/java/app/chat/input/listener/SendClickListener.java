/*
 * Send-button handler that passes the trimmed input text to the fragment's presenter and then
 * empties the field.
 */
package app.chat.input.listener;

import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_service.widget.ChatInputMenu;

import app.chat.conversation.ChatPresenter;
import app.service.chat.ui.ServiceChatFragment;
import app.service.chat.ui.ServiceChatFragment.InputMenuListener;

/**
 * 发送文字
 */
public class SendClickListener implements View.OnClickListener{

    public final ChatInputMenu menu;

    public SendClickListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The untrimmed check exits early on empty input. The second check, after trimming,
        // rejects whitespace-only text such as "   " and leaves the field as it is.
        if (!TextUtils.isEmpty(menu.chatEdit.getText().toString())) {
            String text = menu.chatEdit.getText().toString().trim();
            if (menu.listener != null && !TextUtils.isEmpty(text)) {
                ServiceChatFragment fragment = (ServiceChatFragment) ((InputMenuListener) menu.listener).fragment;
                ChatPresenter previewer = fragment.viewModel;
                previewer.sendText(text);
                // The field is cleared only after sendText returns. Without a listener, the typed
                // text stays in the field.
                menu.chatEdit.setText("");
            }
        }
    }
}
