/*
 * Click handler for the copy button in the order-info list: it puts the adapter's current text on
 * the clipboard as plain text and shows a copy-success toast.
 */
package order.adapter;

import android.content.ClipData;
import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_order.R;

import app.util.CommonUtils;
import app.ui.ToastHelper;

public class CopyTextListener implements View.OnClickListener {

    public final OrderInfoAdapter adapter;

    public CopyTextListener(OrderInfoAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // adapter.text is read at click time, so the latest value is copied; null or empty text
        // does nothing and shows no toast.
        if (!TextUtils.isEmpty(adapter.text)) {
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("Label", adapter.text);
            //添加ClipData对象到剪切板中
            adapter.clipboardManager.setPrimaryClip(clipData);
            ToastHelper.show(CommonUtils.getString(R.string.copy_success));
        }
    }
}
