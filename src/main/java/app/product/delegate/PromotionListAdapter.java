/*
 * ListView adapter that renders each promotion the same way as PromotionDelegate: a badge-styled
 * title followed by the intro. getCount caps the list at two rows, so only the first two
 * promotions in data are ever shown.
 */
package app.product.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import app.ui.RoundedBadgeSpan;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;
import app.util.CommonUtils;

public class PromotionListAdapter extends BaseListAdapter<ProductDetail.PromotionsBean> {

    public PromotionListAdapter(Context context) {
        // The base adapter inflates this layout for each row. Its root must be a TextView for the
        // cast in bindView.
        super(context, R.layout.product_item_lv_product_promotion);
    }

    @Override
    public void bindView(ItemHolder holder, int position, ProductDetail.PromotionsBean item) {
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

        StringBuilder sb = new StringBuilder(item.title);
        // Title "New" with intro "Save 5" gives "NewSave 5", since no separator is added; the
        // badge covers "New". An empty intro gives "New ".
        if (TextUtils.isEmpty(item.intro)) {
            sb.append(" ");
        } else {
            sb.append(item.intro);
        }
        SpannableString ss = new SpannableString(sb.toString());
        ss.setSpan(span, 0, item.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) holder.convertView).setText(ss);
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        // 5 promotions give 2 rows, 1 gives 1, and null data gives none.
        return data.size() <= 2 ? data.size() : 2;
    }
}
