/*
 * Renders each promotion as one text row: the title is drawn as a white badge with an orange
 * outline, followed by the intro text. Rows stack in a linear layout with 10 dp side margins and 8
 * dp between them. The badge span is built afresh on every bind.
 */
package app.product.delegate;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import app.ui.RoundedBadgeSpan;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class PromotionDelegate extends SimpleMultiTypeAdapter<ProductDetail.PromotionsBean> {
    /**
     * Both sizes are converted from dp once, when the delegate is created.
     */
    public int promoSpacing = CommonUtils.dp2px(10.0F);
    /**
     * Used as the divider height between rows, not as padding inside a row.
     */
    public int promoPadding = CommonUtils.dp2px(8.0F);

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_lv_product_promotion;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ProductDetail.PromotionsBean item, int position) {
        // The badge style takes white fill, orange stroke and text, and a 2 dp radius. Margins are
        // 4 dp horizontal and 2 dp vertical, and there is 16 dp of extra right padding.
        RoundedBadgeSpan.Style builder = RoundedBadgeSpan.builder();
        builder.setFillColor(Color.WHITE);
        builder.setCornerRadius(CommonUtils.dp2px(2.0F));
        builder.setStrokeColor(CommonUtils.getColor(R.color.color_FF8500));
        builder.setStrokeWidth(CommonUtils.dp2px(1.0F));
        builder.setTextColor(CommonUtils.getColor(R.color.color_FF8500));
        builder.setTextSize(CommonUtils.dp2px(10.0F));
        builder.setMargins(CommonUtils.dp2px(4.0F), CommonUtils.dp2px(2.0F), CommonUtils.dp2px(4.0F), CommonUtils.dp2px(2.0F));
        builder.setPaddingRight(CommonUtils.dp2px(16.0F));
        RoundedBadgeSpan span = builder.build();

        // An empty intro becomes one space: title "Sale" gives "Sale ", with the badge over
        // "Sale". A non-empty intro is appended with no separator.
        StringBuilder sb = new StringBuilder(currentItem.title);
        if (TextUtils.isEmpty(currentItem.intro)) {
            sb.append(" ");
        } else {
            sb.append(currentItem.intro);
        }
        SpannableString ss = new SpannableString(sb.toString());
        // The span covers exactly the title characters, from 0 up to title.length(). The exclusive
        // flags keep text inserted at either edge outside the badge.
        ss.setSpan(span, 0, currentItem.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) holder.itemView).setText(ss);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // No top or bottom margin, so the rows sit flush against their neighbours; spacing comes
        // only from the divider.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMarginLeft(promoSpacing);
        layoutHelper.setMarginTop(0);
        layoutHelper.setMarginRight(promoSpacing);
        layoutHelper.setMarginBottom(0);
        layoutHelper.setDividerHeight(promoPadding);
        return layoutHelper;
    }

    @Override
    public int getSpanCount() {
        return 5;
    }

}
