/*
 * Binds the product rows nested in one order card: image, name, spec, quantity, a price with a
 * smaller leading character and an after-sales status text. For package items (type 2 or 4) the
 * goods id and image come from the first goodses entry, and the resolved id is written back onto
 * the bean. A row click goes through ProductItemClickListener to the listener held in
 * mOnLvViewClick, which OrderListAdapter sets so that the click toasts the order id.
 */
package order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderInfo;

import app.util.CommonUtils;
import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

/**
 * 订单列表条目适配器
 */
public class OrderProductAdapter extends BaseListAdapter {

    /**
     * Size 9 with dip set to true means 9dp; this one span is shared by every row's price text.
     */
    public AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);

    public OrderProductAdapter(Context context) {
        super(context, R.layout.order_item_lv_my_order_product);
    }

    public static void dispatchProductClick(OrderProductAdapter adapter, View view, OrderInfo.ItemsBean bean) {
        adapter.onProductClick();
    }

    @Override
    public void bindView(ItemHolder itemHolder, int position, Object item) {
        OrderInfo.ItemsBean bean = (OrderInfo.ItemsBean) item;
        // Types 2 and 4 need a non-empty goodses list, since its first entry is read here without
        // a check.
        boolean isPackage = bean.type == 2 || bean.type == 4;
        String goodsId = isPackage ? bean.goodses.get(0).goodsId : bean.goodsId;
        String imageUrl = isPackage ? bean.goodses.get(0).image : bean.image;
        // Written back onto the bean, so after binding a package bean's goodsId holds the first
        // goods' id.
        bean.goodsId = goodsId;
        String specifications = "";
        // The spec is taken from the first goodses entry for any type, though it is hidden for
        // packages below; a missing or empty spec leaves the text blank.
        if (bean.goodses != null && bean.goodses.size() != 0 && !TextUtils.isEmpty(bean.goodses.get(0).specification)) {
            specifications = CommonUtils.formatString(R.string.specification_str, new Object[]{bean.goodses.get(0).specification});
        }
        double price = bean.price;
        int pkgNum = bean.quantity;
        // The double is appended with Java's own formatting, so a price of 12 shows as 12.0; the
        // span over 0..1 shrinks only the first character of the currency text.
        SpannableString spannablePrice = new SpannableString(CommonUtils.getString(R.string.rmb_unit) + price);
        spannablePrice.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewHolder holder = itemHolder.viewHolder;
        holder.loadImage(R.id.item_my_order_product_img, imageUrl, new ProductImageLoader(this));
        holder.setText(R.id.item_my_order_product_specification_tv, specifications);
        holder.setText(R.id.item_my_order_product_num_tv, CommonUtils.formatString(R.string.quantity_str, new Object[]{pkgNum}));
        holder.setText(R.id.item_my_order_product_price_tv, spannablePrice);

        holder.setVisibility(R.id.item_my_order_product_specification_tv, isPackage ? View.INVISIBLE : View.VISIBLE);
        // Both after-sales views are hidden on every bind, yet the status text and the click
        // listener are still set on them below.
        holder.setVisibility(R.id.item_my_order_product_after_sales_tv, View.INVISIBLE);
        holder.setVisibility(R.id.item_my_order_product_after_sales_status_tv, View.INVISIBLE);

        String status;
        // Each known after-sales code maps to a fixed text, and some codes share text: 25 and 34
        // share a case, and 21 and 31, 24 and 32, 23 and 33, and 12 and 35 repeat the same
        // strings. Unknown codes give an empty text.
        switch (bean.afterSalesServiceStatus) {
            case 1:
                status = "\u5546\u5bb6\u5ba1\u6838\u4e2d";
                break;
            case 2:
                status = "\u5546\u5bb6\u5904\u7406\u4e2d";
                break;
            case 3:
                status = "\u552e\u540e\u7533\u8bf7\u4e0d\u901a\u8fc7";
                break;
            case 11:
                status = "\u9000\u6b3e\u5df2\u5904\u7406\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536";
                break;
            case 12:
                status = "\u62d2\u7edd\u9000\u6b3e";
                break;
            case 21:
                status = "\u5546\u54c1\u5df2\u5bc4\u56de, \u7b49\u5f85\u5546\u5bb6\u5904\u7406";
                break;
            case 22:
                status = "\u5546\u5bb6\u5df2\u6536\u8d27";
                break;
            case 23:
                status = "\u5546\u5bb6\u62d2\u7edd\u6536\u8d27";
                break;
            case 24:
                status = "\u5546\u5bb6\u5df2\u53d1\u8d27";
                break;
            case 31:
                status = "\u5546\u54c1\u5df2\u5bc4\u56de, \u7b49\u5f85\u5546\u5bb6\u5904\u7406";
                break;
            case 25:
            case 34:
                status = "\u552e\u540e\u5904\u7406\u5b8c\u6210";
                break;
            case 32:
                status = "\u5546\u5bb6\u5df2\u53d1\u8d27";
                break;
            case 33:
                status = "\u5546\u5bb6\u62d2\u7edd\u6536\u8d27";
                break;
            case 35:
                status = "\u62d2\u7edd\u9000\u6b3e";
                break;
            default:
                status = "";
                break;
        }
        holder.setText(R.id.item_my_order_product_after_sales_status_tv, status);
        holder.setText(R.id.item_my_order_product_name_tv, bean.name);
        holder.setOnClickListener(R.id.item_my_order_product_after_sales_tv, new OrderItemClickListener(this, bean));

        // The row's click passes this bean and position on to mOnLvViewClick when one is set.
        itemHolder.convertView.setOnClickListener(new ProductItemClickListener(this, bean, position));
    }

    public final void onProductClick() {
    }

    /**
     * Static accessor that ProductItemClickListener uses to check for a listener before calling
     * it.
     */
    public static BaseListAdapter.OnItemClickListener getOnLvViewClickListener(OrderProductAdapter adapter) {
        return adapter.mOnLvViewClick;
    }
}
