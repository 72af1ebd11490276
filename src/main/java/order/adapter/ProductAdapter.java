/*
 * Lists the products on the order submission screen, each row showing name, specification,
 * quantity, price and picture.
 */
package order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;

import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;
import app.util.CommonUtils;

public class ProductAdapter extends BaseListAdapter {
    /**
     * A single 9dp size span, created once and set on every row's price text.
     */
    public AbsoluteSizeSpan sizeSpan;

    public ProductAdapter(Context context) {
        super(context, R.layout.order_item_lv_submit_order_product);
        sizeSpan = new AbsoluteSizeSpan(9, true);
    }

    @Override
    public void bindView(ItemHolder holder, int position, Object obj) {
        OrderPretreatmentInfo.GoodsInfosBean item = (OrderPretreatmentInfo.GoodsInfosBean) obj;
        boolean hasGoods = null != item.goodses && item.goodses.size() > 0;
        // Uses the first goods entry's picture when the product has any goods entries, otherwise
        // the product's own image.
        String img = hasGoods ? item.goodses.get(0).image : item.image;
        ViewHolder holder1 = holder.viewHolder;
        holder1.setText(R.id.item_submit_order_product_name_tv, item.name);
        holder1.setText(R.id.item_submit_order_product_specification_tv, CommonUtils.formatString(R.string.specification_str, new Object[]{item.specification}));
        holder1.setText(R.id.item_submit_order_product_num_tv, CommonUtils.formatString(R.string.quantity_str, new Object[]{Integer.valueOf(item.quantity)}));

        double price = item.price;
        // The text is the currency unit string followed by the double's default string form, so a
        // price of 12.5 gives the unit then "12.5". The span shrinks only the first character, so
        // the unit string must not be empty.
        SpannableString spanString = new SpannableString(CommonUtils.getString(R.string.rmb_unit) + price);
        spanString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder1.setText(R.id.item_submit_order_product_price_tv, spanString);

        holder1.loadImage(R.id.item_submit_order_product_img, img, new ProductImageLoader(this));
    }
}
