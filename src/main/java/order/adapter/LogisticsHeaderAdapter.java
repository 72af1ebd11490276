/*
 * Shows the single header row above the logistics timeline: carrier name, tracking number and a
 * copy button. Binding stores the tracking number in a field that the copy listener reads when
 * tapped. A copy therefore does anything only after a bind with a non-empty number.
 */
package order.adapter;

import android.content.ClipboardManager;
import android.content.Context;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.LogisticsInfo;

import app.view.adapter.ViewHolder;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class LogisticsHeaderAdapter extends SimpleMultiTypeAdapter {
    public ClipboardManager clipboardManager;
    public String trackingNumber;

    public LogisticsHeaderAdapter(Context context) {
        // Looked up once through the application context and reused for every copy.
        clipboardManager = (ClipboardManager) context.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void bindItem(ItemViewHolder itemHolder, Object obj, int position) {
        LogisticsInfo data = (LogisticsInfo) obj;
        // Overwritten on every bind, so the copy listener always sees the most recent value.
        trackingNumber = data.trackingNo;
        ViewHolder viewHolder = itemHolder.viewHelper;
        viewHolder.setText(R.id.item_logistics_company_name_tv, data.trackingName);
        viewHolder.setText(R.id.item_logistics_code_tv, trackingNumber);
        viewHolder.setOnClickListener(R.id.item_logistics_copy_code_img, new CopyCodeClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_rv_logistics_header;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

}
