/*
 * Binds each order card in the order list: the order number, a coloured total, a nested product
 * list, a status label and up to two action buttons chosen by order status. Each bind creates
 * fresh listener objects bound to that order. The button listeners reach the hosting fragment only
 * through actionCallback, cast to CancelOrderFragment.OrderListFragmentCallback, while card and
 * product-row clicks just toast the order id. showSingleAction, showDoubleActions and
 * hideActionButtons set the left and right buttons together.
 */
package order.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.ui.NListView;

import app.ui.ToastHelper;
import app.util.CommonUtils;
import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;

public class OrderListAdapter extends app.ui.adapter.BaseListAdapter {

    /**
     * One span instance is reused for every card's price text.
     */
    public ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(CommonUtils.getColor(R.color.color_FF5900));

    /**
     * Null until the host sets it, and while null the action buttons do nothing. A set value must
     * be a CancelOrderFragment.OrderListFragmentCallback, since each action-button listener casts
     * it to that type.
     */
    public OrderActionCallback actionCallback;

    /**
     * These fields only hold the listeners of the most recently bound order. Each button keeps its
     * own instance through setOnClickListener.
     */
    public View.OnClickListener cancelListener;
    public View.OnClickListener payListener;
    public View.OnClickListener buyAgainListener;
    public View.OnClickListener evaluateListener;
    public View.OnClickListener logisticsListener;
    public View.OnClickListener receiptListener;

    public OrderListAdapter() {
        super(R.layout.order_item_rv_my_order);
    }

    /**
     * Static route used by the card and product-row listeners; it toasts the id through showToast.
     */
    public static void showOrderToast(OrderListAdapter adapter, View v, String id) {
        adapter.showToast(id);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        OrderInfo bean = (OrderInfo) item;
        ViewHolder viewHolder = holder.viewHelper;
        viewHolder.setText(R.id.item_my_order_number_tv, CommonUtils.formatString(R.string.order_num_str, new Object[]{bean.sn}));
        // amountText is built once and used both inside the formatted line and to find where the
        // colour span starts.
        String amountText = CommonUtils.getString(R.string.rmb_unit) + bean.amount;
        String priceInfo = CommonUtils.formatString(R.string.product_num_str_amount_to_str,
                new Object[]{bean.items.size(), amountText});
        // The colour covers the last amountText.length() characters, which relies on the format
        // string ending with the amount; e.g. a 20-character priceInfo and a 6-character
        // amountText colour characters 14 to 20.
        SpannableString priceSpan = new SpannableString(priceInfo);
        // 金额部分位于文本末尾，单独着色
        priceSpan.setSpan(priceColorSpan, priceInfo.length() - amountText.length(), priceInfo.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.setText(R.id.item_my_order_price_info_tv, priceSpan);

        // A new OrderProductAdapter is built on every bind, so the nested list of a recycled card
        // shows only this order's items.
        NListView lv = (NListView) holder.viewHelper.getView(R.id.item_my_order_lv);
        BaseListAdapter<OrderInfo.ItemsBean> adapter = new OrderProductAdapter(holder.itemView.getContext());
        adapter.setData(bean.items);
        // Product-row clicks toast the parent order's id rather than anything from the product.
        adapter.setOnLvViewClickListener(new OrderProductClickListener(this, bean));
        lv.setAdapter(adapter);

        holder.itemView.setOnClickListener(new OrderCardClickListener(this, bean));

        // All six listeners are built for every status, even for statuses whose buttons don't use
        // them.
        cancelListener = new CancelOrderListener(this, bean);
        payListener = new PayOrderListener(this, bean);
        buyAgainListener = new BuyAgainListener(this, bean);
        logisticsListener = new CheckLogisticsListener(this, bean);
        receiptListener = new ConfirmReceiptListener(this, bean);
        evaluateListener = new EvaluateOrderListener(this, bean);

        int statusRes;
        // Each status code picks a label and a button layout; e.g. status 5 puts check logistics
        // on the left button and confirm receipt on the right. Statuses 7, 8 and 9 differ only in
        // their label.
        switch (bean.status) {
            //待付款 取消订单 去支付
            case 2:
                statusRes = R.string.order_status_create;
                showDoubleActions(holder, R.string.cancel, R.string.go_to_pay, cancelListener, payListener);
                break;
            //待发货 取消订单
            case 4:
                statusRes = R.string.orders_send;
                showSingleAction(holder, R.string.cancel, cancelListener);
                break;
            //待收货 查看物流 确认收货
            case 5:
                statusRes = R.string.orders_take;
                showDoubleActions(holder, R.string.check_logistics, R.string.confirm_receipt, logisticsListener, receiptListener);
                break;
            //待评价 再次购买 立即评价
            case 6:
                statusRes = R.string.order_status_confirm;
                showDoubleActions(holder, R.string.buy_again, R.string.immediate_evaluation, buyAgainListener, evaluateListener);
                break;
            //已完成 再次购买
            case 7:
                statusRes = R.string.order_status_complete;
                showSingleAction(holder, R.string.buy_again, buyAgainListener);
                break;
            //已取消 再次购买
            case 8:
                statusRes = R.string.order_status_cancel;
                showSingleAction(holder, R.string.buy_again, buyAgainListener);
                break;
            //已关闭 再次购买
            case 9:
                statusRes = R.string.order_status_close;
                showSingleAction(holder, R.string.buy_again, buyAgainListener);
                break;
            //已提交
            case 1:
                statusRes = R.string.order_status_audit;
                // Statuses 1 and 3 show no action buttons at all.
                hideActionButtons(holder);
                break;
            //支付中
            case 3:
                statusRes = R.string.order_status_paying;
                hideActionButtons(holder);
                break;
            // Any other status gets an empty label and leaves both buttons untouched by this bind.
            default:
                statusRes = -1;
        }
        // -1 marks the case with no label, so getString is skipped for it.
        holder.viewHelper.setText(R.id.item_my_order_status_tv, statusRes == -1 ? "" : CommonUtils.getString(statusRes));
    }

    /**
     * Both buttons become GONE; their text and listeners keep whatever was set before.
     */
    public final void hideActionButtons(ItemViewHolder holder) {
        ViewHolder vh = holder.viewHelper;
        vh.setVisibility(R.id.item_my_order_left_tv, View.GONE);
        vh.setVisibility(R.id.item_my_order_right_tv, View.GONE);
    }

    /**
     * A single action always goes on the left button and the right button is GONE.
     */
    public final ViewHolder showSingleAction(ItemViewHolder holder, int textStrId, View.OnClickListener listener) {
        ViewHolder vh = holder.viewHelper;
        vh.setVisibility(R.id.item_my_order_left_tv, View.VISIBLE);
        vh.setVisibility(R.id.item_my_order_right_tv, View.GONE);
        vh.setText(R.id.item_my_order_left_tv, CommonUtils.getString(textStrId));
        vh.setOnClickListener(R.id.item_my_order_left_tv, listener);
        return vh;
    }

    /**
     * listener1 and textId go to the left button, listener2 and textId2 to the right.
     */
    public final ViewHolder showDoubleActions(ItemViewHolder holder, int textId, int textId2, View.OnClickListener listener1, View.OnClickListener listener2) {
        ViewHolder vh = holder.viewHelper;
        vh.setVisibility(R.id.item_my_order_left_tv, View.VISIBLE);
        vh.setVisibility(R.id.item_my_order_right_tv, View.VISIBLE);
        vh.setText(R.id.item_my_order_left_tv, CommonUtils.getString(textId));
        vh.setText(R.id.item_my_order_right_tv, CommonUtils.getString(textId2));
        vh.setOnClickListener(R.id.item_my_order_left_tv, listener1);
        vh.setOnClickListener(R.id.item_my_order_right_tv, listener2);
        return vh;
    }

    public final void showToast(String id) {
        ToastHelper.show(id);
    }

    /**
     * Has no methods; the listeners cast a set value to
     * CancelOrderFragment.OrderListFragmentCallback to reach the fragment.
     */
    public interface OrderActionCallback {

    }
}
