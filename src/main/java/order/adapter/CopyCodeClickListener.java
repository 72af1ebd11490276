/*
 * Copies the tracking number shown by the logistics header to the clipboard and confirms with a
 * toast.
 */
package order.adapter;

import android.content.ClipData;
import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_order.R;

import app.ui.ToastHelper;
import app.util.CommonUtils;

public class CopyCodeClickListener implements View.OnClickListener {
    public final LogisticsHeaderAdapter header;

    public CopyCodeClickListener(LogisticsHeaderAdapter header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // The number is read from the header at click time, so it is whatever the last bind
        // stored. A null or empty number does nothing and shows no toast.
        if (!TextUtils.isEmpty(header.trackingNumber)) {
            ClipData clipData = ClipData.newPlainText("Label", header.trackingNumber);
            header.clipboardManager.setPrimaryClip(clipData);
            ToastHelper.show(CommonUtils.getString(R.string.copy_success));
        }
    }
}
