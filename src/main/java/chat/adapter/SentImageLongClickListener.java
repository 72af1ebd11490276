/*
 * A long press on a sent image asks the adapter's ChatPresenter to schedule a resend when the
 * message status is FAIL. Any other status does nothing, and the press is reported as not
 * consumed.
 */
package chat.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public class SentImageLongClickListener implements View.OnLongClickListener {
    public final SentImageAdapter adapter;
    public final EMMessage message;

    public SentImageLongClickListener(SentImageAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        if (message.status() == EMMessage.Status.FAIL) {
            adapter.chatCallback.scheduleResend(message);
        }
        return false;
    }
}
