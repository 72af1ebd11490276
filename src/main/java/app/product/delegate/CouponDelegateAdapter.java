/*
 * Renders each product coupon as one row in a vertical list. bindItem casts the item to a
 * DiscountsBean and writes its validity range. It then picks the price, unit, condition and scope
 * texts from the coupon type code. formatDate and formatStrategyContent turn raw fields into
 * display strings. bindCouponScope sets the scope line for types 1 and 2, the ones that carry a
 * strategy.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.shape.ShapeButton;

import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;
import app.ui.adapter.ItemViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 商品优惠券
 */
public class CouponDelegateAdapter extends SimpleMultiTypeAdapter {

    /**
     * 8 dp converted to pixels when the adapter is built. The same value serves as the block's top
     * margin and as the gap between rows.
     */
    public int padding = CommonUtils.dp2px(8f);

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_rv_product_coupon;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(padding);
        helper.setDividerHeight(padding);
        return helper;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, Object data, int position) {
        ProductDetail.DiscountsBean discounts = (ProductDetail.DiscountsBean) data;

        // Both ends keep only their day part with dots instead of hyphens, e.g. "Y-M-D h:m"
        // becomes "Y.M.D".
        String startDate = formatDate(discounts.startDate);
        String endDate = formatDate(discounts.endDate);
        viewHolder.viewHelper.setText(R.id.item_my_coupons_date_tv, startDate + "—" + endDate);
        ShapeButton button = (ShapeButton) viewHolder.viewHelper.getView(R.id.item_my_coupons_go_to_use_btn);
        // Set on every bind so a reused row always starts with an enabled button.
        button.setEnabled(true);
        // Codes 1 to 4 each set their own mix of texts and visibilities. Any other code leaves the
        // price, unit, condition and scope views as the previous bind on this holder left them.
        switch (discounts.couponTypeCode) {
            case 1:
                bindCouponScope(viewHolder, formatStrategyContent(discounts.couponStrategyContent), discounts.couponStrategyType);
                double discountPercent = discounts.discountPercent;
                // The stored value is ten times the shown one: 85 becomes 8.5, and the discount
                // label is appended after it.
                discountPercent /= 10.0d;
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_unit_tv, View.GONE);
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_price_tv, View.VISIBLE);
                viewHolder.viewHelper.setText(R.id.item_my_coupons_price_tv, (float) discountPercent + CommonUtils.getString(R.string.discount));
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_condition_tv, View.GONE);
                break;
            case 2:
                bindCouponScope(viewHolder, formatStrategyContent(discounts.couponStrategyContent), discounts.couponStrategyType);
                // Type 2 shows the reduced amount with its unit, plus a condition line built from
                // fullReduceCondition.
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_price_tv, View.VISIBLE);
                viewHolder.viewHelper.setText(R.id.item_my_coupons_price_tv, String.valueOf(discounts.fullReduceReduceAmount));
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                viewHolder.viewHelper.setText(R.id.item_my_coupons_condition_tv, CommonUtils.formatString(R.string.reduce_condition_str, new Object[]{discounts.fullReduceCondition}));
                break;
            case 3:
                // Type 3 has no price. Its scope is always the all-products text, and the type
                // name fills the condition line.
                viewHolder.viewHelper.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_price_tv, View.GONE);
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                viewHolder.viewHelper.setText(R.id.item_my_coupons_condition_tv, discounts.couponTypeName);
                break;
            case 4:
                viewHolder.viewHelper.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));
                viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_price_tv, View.VISIBLE);
                // When postagePinkage is set, the price slot shows the free-freight text and
                // postageAmount goes into the condition. Otherwise postageAmount is shown as a
                // price with its unit, and the type name is the condition.
                if (discounts.postagePinkage) {
                    viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_unit_tv, View.GONE);
                    viewHolder.viewHelper.setText(R.id.item_my_coupons_price_tv, CommonUtils.getString(R.string.free_freight_charge));
                    viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                    viewHolder.viewHelper.setText(R.id.item_my_coupons_condition_tv, CommonUtils.formatString(R.string.reduce_condition_str, new Object[]{discounts.postageAmount}));
                } else {
                    viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                    viewHolder.viewHelper.setText(R.id.item_my_coupons_price_tv, String.valueOf(discounts.postageAmount));
                    viewHolder.viewHelper.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                    viewHolder.viewHelper.setText(R.id.item_my_coupons_condition_tv, discounts.couponTypeName);
                }
                break;
        }
    }

    /**
     * Trims the content and turns each inner space into "、": " A B " gives "A、B", while "A  B"
     * gives "A、、B". Null or empty content gives an empty string.
     */
    public final String formatStrategyContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            String trim = content.trim();
            return trim.replace(" ", "、");
        }
        return "";
    }

    /**
     * Strategy type 1 shows the all-products text. Types 2 and 3 insert the content into the
     * certain-products text. Any other value leaves the scope view unchanged.
     */
    public final void bindCouponScope(ItemViewHolder viewHolder, String content, int couponStrategyType) {
        switch (couponStrategyType) {
            case 1:
                viewHolder.viewHelper.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));
                break;
            case 2:
            case 3:
                viewHolder.viewHelper.setText(R.id.item_my_coupons_scope_tv, CommonUtils.formatString(R.string.user_for_certain_products, new Object[]{content}));
                break;
        }
    }

    /**
     * Keeps the text before the first space. A date with no space yields an empty string rather
     * than the whole value, and a null date throws NullPointerException.
     */
    public final String formatDate(String date) {
        int index = date.indexOf(" ");
        if (index == -1) return "";
        String substring = date.substring(0, index);
        return substring.replace("-", ".");
    }
}
