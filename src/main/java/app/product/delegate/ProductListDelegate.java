/*
 * Recycler adapter for product rows that binds the image, the name and one combined price label
 * whose tail, from the last unit sign onward, is shrunk, struck through and greyed.
 */
package app.product.delegate;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.nortenix.component_product.R;
import com.nortenix.frame.entity.Product;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.util.CommonUtils;
import app.view.adapter.ViewHolder;

public class ProductListDelegate extends BaseListAdapter {
    public ProductListDelegate() {
        super(R.layout.product_item_rv_product_list);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        Product entity = (Product)item;
        String tmpPrice = CommonUtils.formatString(R.string.product_list_price, new Object[]{entity.price, entity.marketPrice});
        // The formatted text must contain the rmb_unit string; otherwise rmbIndex is -1 and the
        // later setSpan calls throw.
        int rmbIndex = tmpPrice.lastIndexOf(CommonUtils.getString(R.string.rmb_unit));
        // The spannable formats the same arguments a second time, so its indices line up with
        // tmpPrice.
        SpannableString spannable = new SpannableString(CommonUtils.formatString(R.string.product_list_price, new Object[]{entity.price, entity.marketPrice}));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        // The first character is sized 10 dp. In a 12-character label whose last unit sign sits at
        // index 6, characters 6 to 12 become 12 dp, struck through and grey.
        spannable.setSpan(sizeSpan, 0, 1, 33);
        sizeSpan = new AbsoluteSizeSpan(12, true);
        spannable.setSpan(sizeSpan, rmbIndex, tmpPrice.length(), 33);
        sizeSpan = new AbsoluteSizeSpan(12, true);
        spannable.setSpan(sizeSpan, rmbIndex, tmpPrice.length(), 33);
        spannable.setSpan(new StrikethroughSpan(), rmbIndex, tmpPrice.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_666666)), rmbIndex, tmpPrice.length(), 33);
        ViewHolder viewHolder = holder.viewHelper;
        // A new ProductImageLoader per bind does the loading through the global image manager.
        viewHolder.loadImage(R.id.item_product_list_product_img, entity.image, new ProductImageLoader(this));
        viewHolder.setText(R.id.item_product_list_product_name_tv, entity.fullname);
        viewHolder.setText(R.id.item_product_list_product_price_tv, spannable);
    }
}
