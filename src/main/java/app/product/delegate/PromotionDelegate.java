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
import f.a.a.a.b;
import f.a.a.a.m.i_2;

public class PromotionDelegate extends SimpleMultiTypeAdapter<ProductDetail.PromotionsBean> {
    /**
     * Read once per delegate and reused by createLayoutHelper.
     */
    public int promoSpacing = f.i.a.a.s0.i_2.a(10.0F);
    public int promoPadding = f.i.a.a.s0.i_2.a(8.0F);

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
        // A new badge span is built per bind; the values match PromotionListAdapter, so change
        // both together.
        RoundedBadgeSpan.Builder builder = RoundedBadgeSpan.builder();
        builder.setFillColor(Color.WHITE);
        builder.setCornerRadius(f.i.a.a.s0.i_2.a(2.0F));
        builder.setStrokeColor(f.i.a.a.s0.i_2.a(R.color.color_FF8500));
        builder.setStrokeWidth(f.i.a.a.s0.i_2.a(1.0F));
        builder.setTextColor(f.i.a.a.s0.i_2.a(R.color.color_FF8500));
        builder.setTextSize(f.i.a.a.s0.i_2.a(10.0F));
        builder.setMargins(f.i.a.a.s0.i_2.a(4.0F), f.i.a.a.s0.i_2.a(2.0F), f.i.a.a.s0.i_2.a(4.0F), f.i.a.a.s0.i_2.a(2.0F));
        builder.setPaddingRight(f.i.a.a.s0.i_2.a(16.0F));
        RoundedBadgeSpan span = builder.build();

        // title must be non-null. An empty intro becomes a single space, so the text is always
        // longer than the badged title, e.g. "Sale" gives "Sale " with the badge on 0 to 4.
        StringBuilder sb = new StringBuilder(currentItem.title);
        if (TextUtils.isEmpty(currentItem.intro)) {
            sb.append(" ");
        } else {
            sb.append(currentItem.intro);
        }
        SpannableString ss = new SpannableString(sb.toString());
        // The badge covers exactly the title characters.
        ss.setSpan(span, 0, currentItem.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) holder.itemView).setText(ss);
    }

    @Override
    public b createLayoutHelper() {
        i_2 layoutHelper = new i_2();
        layoutHelper.g = promoSpacing;
        layoutHelper.i = 0;
        layoutHelper.h = promoSpacing;
        layoutHelper.j = 0;
        layoutHelper.c(promoPadding);
        return layoutHelper;
    }

    @Override
    public int getSpanCount() {
        return 5;
    }

}
