/*
 * Copies a received text message's body to the clipboard on long press and shows a success toast.
 * It uses the clipboard manager held by the ReceivedTextAdapter that created it.
 */
package chat.adapter;

import android.content.ClipData;
import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMTextMessageBody;

import app.util.CommonUtils;
import app.ui.ToastHelper;

public class CopyTextLongClickListener implements View.OnLongClickListener {

    public final EMTextMessageBody textBody;
    public final ReceivedTextAdapter receivedTextAdapter;

    public CopyTextLongClickListener(ReceivedTextAdapter adapter, EMTextMessageBody textBody) {
        this.receivedTextAdapter = adapter;
        this.textBody = textBody;
    }

    @Override
    public boolean onLongClick(View view) {
        // TextUtils.isEmpty covers both null and "", so an empty body produces neither a clip nor
        // a toast.
        if (!TextUtils.isEmpty(textBody.getMessage())) {
            ClipData clipData = ClipData.newPlainText("Label", textBody.getMessage());
            receivedTextAdapter.clipboardManager.setPrimaryClip(clipData);
            ToastHelper.show(CommonUtils.getString(R.string.copy_success));
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
