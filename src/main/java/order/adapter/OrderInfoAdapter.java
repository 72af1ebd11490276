/*
 * List adapter for an order's labelled info rows: addInfo builds Info entries from a string
 * resource and a value, bindView draws each row with a copy button, and CopyTextListener copies
 * the adapter's text field. Only the first row's copy button is visible.
 */
package order.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.Info;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

public class OrderInfoAdapter extends BaseListAdapter {

    /**
     * addInfo appends here, so the order of addInfo calls sets the order of the entries.
     */
    public ArrayList<Info> infos = new ArrayList<>();

    public ClipboardManager clipboardManager;

    /**
     * CopyTextListener copies this value; nothing in this class assigns it, so it must be set from
     * outside before copying does anything.
     */
    public String text;

    public OrderInfoAdapter(Context context) {
        super(context, R.layout.order_item_lv_order_info);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    public final void addInfo(int nameResId, String content) {
        // Null or empty content is dropped, so an entry exists only for a value that is present.
        if (TextUtils.isEmpty(content)) return;
        Info info = new Info(CommonUtils.getString(nameResId), content);
        infos.add(info);
    }

    @Override
    public void bindView(ItemHolder itemHolder, int position, Object item) {
        Info info = (Info) item;
        ViewHolder holder = itemHolder.viewHolder;

        holder.setText(R.id.item_order_info_name_tv, info.name);
        holder.setText(R.id.item_order_info_content_tv, info.content);
        // INVISIBLE, unlike GONE, keeps the button's space on the other rows.
        holder.setVisibility(R.id.item_order_info_copy_tv, position == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.setOnClickListener(R.id.item_order_info_copy_tv, new CopyTextListener(this));
    }
}
