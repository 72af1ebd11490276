/*
 * On a tap on a sent voice bubble, it plays the message's local file through the adapter's
 * VoicePlayer and starts the bubble animation, which SentVoiceCompletionListener stops at the end.
 * If the file is not there, it asks the adapter to download the attachment instead.
 */
package chat.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

public class SentVoiceClickListener implements View.OnClickListener {

    public final SentVoiceAdapter adapter;
    public final EMMessage message;
    public final SentVoiceAdapter.SentVoiceViewHolder holder;

    public SentVoiceClickListener(SentVoiceAdapter adapter, EMMessage message, SentVoiceAdapter.SentVoiceViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
        String localPath = voiceMessageBody.getLocalUrl();
        // new File throws NullPointerException when the body has no local URL, so the body must
        // carry one.
        File file = new File(localPath);
        // A path that exists but is a directory also takes the download branch.
        if (file.exists() && file.isFile()) {
            adapter.voicePlayer.play(message, new SentVoiceCompletionListener(adapter, holder.voiceView));
            holder.voiceView.startAnimation();
        } else {
            adapter.downloadMessage(message);
        }
    }

}
