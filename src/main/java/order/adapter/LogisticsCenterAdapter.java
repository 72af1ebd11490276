/*
 * Builds the timeline of tracking events shown under the logistics header. setLogistics formats
 * each event's time, strips parentheses from its text, and derives milestone statuses from
 * keywords in that text. It then appends a shipped node and a paid node built from the order's
 * dates. bindItem draws each row with rounded ends on the first and last rows, a status icon and
 * title for rows whose status is not -1, plain text otherwise, and the first row highlighted. The
 * list built here becomes the same object as items.
 */
package order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.LogisticsInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.view.adapter.ViewHolder;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import app.util.CommonUtils;

public class LogisticsCenterAdapter extends SimpleMultiTypeAdapter {

    public List<LogisticsInfo.DataBean> items2 = new ArrayList<>();
    /**
     * Every event time is parsed with this pattern; dayFormat and timeFormat then split the parsed
     * time into its shown date and clock parts.
     */
    public DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DateFormat dayFormat = new SimpleDateFormat("MM-dd");
    public DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public int topPadding = CommonUtils.dp2px(27.0F);
    public int bottomPadding = CommonUtils.dp2px(20.0F);

    /**
     * Each holds the index of the last event matching its keywords in setLogistics, or -1 when
     * none matches. Both are reset at the start of each call.
     */
    public int payerIndex = -1;
    public int signedIndex = -1;


    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getSpanCount() {
        return 8;
    }

    @Override
    public void bindItem(ItemViewHolder itemHolder, Object obj, int position) {
        // Only the first row gets extra top space and only the last gets extra bottom space; a
        // single row gets both.
        int topPadding = 0, bottomPadding = 0;
        LogisticsInfo.DataBean item = (LogisticsInfo.DataBean) obj;
        if (position == 0) {
            topPadding = this.topPadding;
        }
        if (position == getItemCount() - 1) {
            bottomPadding = this.bottomPadding;
        }
        itemHolder.itemView.setPadding(0, topPadding, 0, bottomPadding);

        ViewHolder viewHolder = itemHolder.viewHelper;

        int backgroundRes;
        // A single row is rounded on all corners. Otherwise the first row is rounded at the top,
        // the last at the bottom, and middle rows are square.
        if (position == 0 && getItemCount() == 1) {
            backgroundRes = R.drawable.shape_white_round_rect;
        } else if (position == 0 && getItemCount() != 1) {
            backgroundRes = R.drawable.shape_white_round_rect_top;
        } else if (position == getItemCount() - 1) {
            backgroundRes = R.drawable.shape_white_round_rect_bottom;
        } else {
            backgroundRes = R.drawable.shape_white_rect;
        }
        viewHolder.setBackgroundRes(R.id.item_logistics_cl, backgroundRes);
        viewHolder.setText(R.id.item_logistics_date_tv, item.showDate.trim());
        viewHolder.setText(R.id.item_logistics_time_tv, item.showTime.trim());
        // Rows with status -1 show only the plain content text. Other rows show the icon, the
        // title and the content in the grouped views.
        viewHolder.setVisibility(R.id.item_logistics_tag_img, item.status != -1 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.setVisibility(R.id.item_logistics_group_name_tv, item.status != -1 ? View.VISIBLE : View.GONE);
        viewHolder.setVisibility(R.id.item_logistics_group_content_tv, item.status != -1 ? View.VISIBLE : View.GONE);
        viewHolder.setVisibility(R.id.item_logistics_content_tv, item.status == -1 ? View.VISIBLE : View.GONE);
        // The connector line is hidden on the last row so the timeline ends there.
        viewHolder.setVisibility(R.id.item_logistics_line_v, position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.setText(R.id.item_logistics_group_content_tv, item.context);
        viewHolder.setText(R.id.item_logistics_content_tv, item.context);
        if (item.status != -1) {
            int tagImgRes = -1;
            int nameStrRes = -1;
            switch (item.status) {
                case 0:
                    // The first row uses the orange icon and later rows the gray one; status 4 is
                    // orange at any position.
                    tagImgRes = position == 0 ? R.drawable.ic_logistics_order_orange : R.drawable.ic_logistics_order_gray;
                    nameStrRes = R.string.had_paid;
                    break;
                case 1:
                    tagImgRes = position == 0 ? R.drawable.ic_logistics_delivery_orange : R.drawable.ic_logistics_delivery_gray;
                    nameStrRes = R.string.had_delivered;
                    break;
                case 2:
                    tagImgRes = position == 0 ? R.drawable.ic_logistics_transport_orange : R.drawable.ic_logistics_transport_gray;
                    nameStrRes = R.string.transporting;
                    break;
                case 3:
                    tagImgRes = position == 0 ? R.drawable.ic_logistics_send_orange : R.drawable.ic_logistics_send_gray;
                    nameStrRes = R.string.sending;
                    break;
                case 4:
                    tagImgRes = R.drawable.ic_logistics_received_orange;
                    nameStrRes = R.string.had_signed;
                    break;
            }

            viewHolder.setImageOrBackground(R.id.item_logistics_tag_img, tagImgRes);
            viewHolder.setText(R.id.item_logistics_group_name_tv, CommonUtils.getString(nameStrRes));
            viewHolder.setTextColor(R.id.item_logistics_group_name_tv, CommonUtils.getColor(position == 0 ? R.color.color_1A2844 : R.color.color_707C96));
        }
    }

    public void setLogistics(LogisticsInfo logisticsInfo) {

        // A null argument leaves the list unchanged. A non-null one with no events still gets the
        // shipped and paid nodes.
        if (null == logisticsInfo) return;

        items2.clear();
        payerIndex = -1;
        signedIndex = -1;
        if (null != logisticsInfo.data && logisticsInfo.data.size() != 0) {
            for (int i = 0; i < logisticsInfo.data.size(); i++) {
                LogisticsInfo.DataBean data = logisticsInfo.data.get(i);
                formatTimes(data);
                // Both checks use contains, and a later match overwrites an earlier one, so each
                // index ends on the last matching event.
                if (data.context.contains("签收")) {
                    signedIndex = i;
                }
                if (data.context.contains("派件人") || data.context.contains("派件员")) {
                    payerIndex = i;
                }

                // Removes only ASCII parentheses, and only after the keyword checks have run.
                data.context = data.context.replace("(", "");
                data.context = data.context.replace(")", "");
            }

            // Derive the transporting, sending and signed nodes from the matched entries
            if (payerIndex != -1 && payerIndex + 1 < logisticsInfo.data.size()) {
                logisticsInfo.data.get(payerIndex + 1).status = 2;
            }
            if (payerIndex == -1) {
                logisticsInfo.data.get(logisticsInfo.data.size() - 1).status = 2;
            }

            if (signedIndex != -1 && signedIndex + 1 < logisticsInfo.data.size()) {
                logisticsInfo.data.get(signedIndex).status = 4;
                logisticsInfo.data.get(signedIndex + 1).status = 3;
            }

            if (payerIndex != -1 && signedIndex == -1) {
                logisticsInfo.data.get(logisticsInfo.data.size() - 1).status = 3;
            }

            items2.addAll(logisticsInfo.data);
        }
        // The shipped node goes in before the paid node, so the paid node ends last. Each is added
        // only when its date string is non-empty.
        addStatusNode(1, logisticsInfo.shippingDate, CommonUtils.getString(R.string.had_delivered_hint));
        addStatusNode(0, logisticsInfo.paymentDate, CommonUtils.getString(R.string.logistics_had_paid_hint));
        // items now refers to items2, so the next setLogistics clears the shown list in place
        // before refilling it.
        items = items2;
        notifyDataSetChanged();
    }

    public final void addStatusNode(int status, String time, String context) {
        if (!TextUtils.isEmpty(time)) {
            LogisticsInfo.DataBean item = new LogisticsInfo.DataBean();
            item.status = status;
            item.time = time;
            item.context = context;
            formatTimes(item);
            items2.add(item);
        }
    }

    /**
     * On a parse failure the stack trace is printed and showDate and showTime are left unchanged.
     */
    public final void formatTimes(LogisticsInfo.DataBean item) {
        try {
            Date date = dateTimeFormat.parse(item.time);
            item.showDate = dayFormat.format(date);
            item.showTime = timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_rv_logistics_center;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
