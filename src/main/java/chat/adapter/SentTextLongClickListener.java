/*
 * On long press of a sent text, it copies the body to the adapter's clipboard and shows a toast if
 * the message status is SUCCESS and the text is non-empty. If the status is FAIL, it asks the
 * ChatPresenter to schedule a resend. The two checks test different statuses, so at most one
 * branch runs, and any other status does nothing.
 */
package chat.adapter;

import android.content.ClipData;
import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import app.util.CommonUtils;
import app.ui.ToastHelper;

public class SentTextLongClickListener implements View.OnLongClickListener {

    public final SentTextAdapter adapter;
    public final EMMessage message;
    public final EMTextMessageBody body;

    public SentTextLongClickListener(SentTextAdapter adapter, EMMessage message, EMTextMessageBody body) {
        this.adapter = adapter;
        this.message = message;
        this.body = body;
    }

    @Override
    public boolean onLongClick(View view) {
        if (message.status() == EMMessage.Status.SUCCESS && !TextUtils.isEmpty(body.getMessage())) {
            ClipData clipData = ClipData.newPlainText("Label", body.getMessage());
            adapter.clipboardManager.setPrimaryClip(clipData);
            ToastHelper.show(CommonUtils.getString(R.string.copy_success));
        }
        if (message.status() == EMMessage.Status.FAIL) {
            adapter.chatCallback.scheduleResend(message);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
