/*
 * Binds guessed products into a two-column grid cell showing image, name and a styled price line.
 * The price line holds the current price and a grey, struck-through market price. Images load
 * through ImageLoaderImpl. Clicks go through a ProductClickListener back into
 * navigateToProductDetail. The view type 1000 separates these cells from the title delegate's 999.
 */
package app.product2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.nortenix.frame.entity.Product;
import com.nortenix.framelibrary.R;

import app.view.adapter.ViewHolder;
import app.ui.adapter.ItemViewHolder;
import app.aspect.LimitClick;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class GuessProductsDelegate extends SimpleMultiTypeAdapter<Product> {

    /**
     * Pixel value used for the grid gap and for the left, right and bottom margins.
     */
    public int spacing = CommonUtils.dpToPx(10.0f);

    /**
     * The true flag means the sizes are in dip, not pixels. These span objects are created once
     * per delegate and reused on every bind.
     */
    public AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(10, true);
    public AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(12, true);
    public StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
    public ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(CommonUtils.getColor(R.color.color_666666));

    // 是否真正打开详情由 LimitClick 切面决定
    @LimitClick
    public final void navigateToProductDetail(View v, String id) {
        CommonUtils.openProductDetail(id);
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Two columns. Turning auto-expand off keeps a lone last item at one column's width
        // instead of stretching it across the row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setGap(spacing);
        layoutHelper.setMarginRight(spacing);
        layoutHelper.setMarginLeft(spacing);
        layoutHelper.setMarginBottom(spacing);
        return layoutHelper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_guest_products;
    }


    @Override
    public void bindItem(ItemViewHolder vh, final Product product, final int adapterPosition) {
        // Formatted from a resource with the price first and the market price second.
        String price = CommonUtils.getString(R.string.product_list_price, product.price, product.marketPrice);
        //最后一个货币单位之后为原价部分
        int dotIndex = price.lastIndexOf(CommonUtils.getString(R.string.rmb_unit));

        // Built from the same format call as price, so offsets computed on price match this text.
        SpannableString priceContent = new SpannableString(
                CommonUtils.getString(R.string.product_list_price, product.price, product.marketPrice)
        );

        // Only the first character is shrunk to 10dip.
        priceContent.setSpan(smallSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //人民币符号
        priceContent.setSpan(largeSizeSpan, dotIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceContent.setSpan(largeSizeSpan, dotIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Everything from the last unit symbol to the end is the market price. For example, if
        // that symbol is at index 6 of an 11-character string, the spans cover 6 to 11.
        priceContent.setSpan(strikethroughSpan, dotIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //原价中划线
        priceContent.setSpan(priceColorSpan, dotIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //颜色

        ViewHolder viewHelper = vh.viewHelper;
        viewHelper.loadImage(R.id.item_guess_product_product_img, product.image, new ImageLoaderImpl(this));
        viewHelper.setText(R.id.item_guess_product_product_name_tv, product.fullname);
        viewHelper.setText(R.id.item_guess_product_product_price_tv, priceContent);

        // A new listener is made on every bind, so a recycled view always opens the product it
        // currently shows.
        vh.itemView.setOnClickListener(new ProductClickListener(this, product));
    }

    @Override
    public int getViewType() {
        return 1000;
    }
}
