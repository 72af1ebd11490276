/*
 * Binds the single header section of the product-detail list. The section holds a square media
 * banner (the optional video first, then the images), the price with a struck-through market
 * price, the promotion and discount lists, a video play icon, the sales count and the name.
 * bindItem stores the banner, page-counter and play-icon views in fields and passes this delegate
 * to the page-change listener and the banner pager adapter. updatePageIndicator and
 * dispatchUpdateVideoPlayVisibility then act on those stored views as pages change. Image and
 * video taps go through two LimitClick-annotated overloads of a, each handing a closure to
 * LimitClickAspect.
 */
package app.product.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.NListView;
import com.nortenix.ui.banner.EasyBanner;
import com.nortenix.ui.flow.TagFlowLayout;
import com.nortenix.ui.shape.ShapeTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import product.dialog.CouponDialog;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;
import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 商品详情Banner与标题合体适配
 */
public class ProductBannerTitleDelegate extends SimpleMultiTypeAdapter {
    /**
     * LimitClick annotations for the image overload and the video overload of a, each filled by
     * reflection on first use and reused afterwards.
     */
    public static Annotation displayImageAnnotation;
    public static Annotation displayVideoAnnotation;
    /**
     * Static join-point parts built once in the static block, one per overload of a.
     */
    public static final JoinPoint.StaticPart displayImageJoinPoint;
    public static final JoinPoint.StaticPart displayVideoJoinPoint;
    /**
     * Banner sources in display order, the video URL if there is one and then each large image
     * URL; cleared and rebuilt on every bind.
     */
    public List<String> videoAndImageUrls = new ArrayList<>();
    /**
     * Large image URLs only, without the video, refilled on every bind.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Single-entry fallback handed to the banner when the product has neither a video nor images,
     * so the banner still has one page.
     */
    public List<String> placeholderUrls = new ArrayList<>();
    /**
     * Screen width in pixels, read once at construction and used for both banner sides.
     */
    public int screenWidth = CommonUtils.getDisplayMetrics().widthPixels;
    /**
     * The banner, promotionInfo, videoPlayView and numberView fields are assigned in bindItem, so
     * updatePageIndicator and updateVideoPlayVisibility must not run before the first bind.
     */
    public EasyBanner banner;
    public CouponDialog promotionInfo;
    public ImageView videoPlayView;
    /**
     * 11 dp size for the index part of the page counter.
     */
    public AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(11, true);
    /**
     * 15 dp sizes for the price's first character and for its decimal part.
     */
    public AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(15, true);
    public AbsoluteSizeSpan decimalSpan = new AbsoluteSizeSpan(15, true);
    public StrikethroughSpan strikeSpan = new StrikethroughSpan();
    public ShapeTextView numberView;
    /**
     * Fake-bold style applied to the index part of the page counter.
     */
    public CharacterStyle boldStyle = new CharacterStyle() {
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setFakeBoldText(true);
        }
    };

    static {
        Factory factory = new Factory("ProductBannerTitleDelegateAdapter.java", ProductBannerTitleDelegate.class);
        displayImageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "navigateToDisplayImage", "com.nortenix.component_product.ui.adapter.ProductBannerTitleDelegateAdapter", "android.view.View:int", "v:position", "", "void"), 146);
        displayVideoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "navigateToDisplayVideo", "com.nortenix.component_product.ui.adapter.ProductBannerTitleDelegateAdapter", "android.view.View:java.lang.String", "v:url", "", "void"), 151);
    }

    public ProductBannerTitleDelegate() {
        super();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_banner_title;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Static forwarders that take the delegate as their first argument and call its instance
     * methods.
     */
    public static void dispatchUpdateVideoPlayVisibility(ProductBannerTitleDelegate delegate, ProductDetail productDetailBean, int position) {
        delegate.updateVideoPlayVisibility(productDetailBean, position);
    }

    public static void dispatchNavigateToDisplayVideo(ProductBannerTitleDelegate delegate, View v, String videoUrl) {
        delegate.a(v, videoUrl);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        final ProductDetail productDetailBean = (ProductDetail) item;
        banner = (EasyBanner) holder.viewHelper.getView(R.id.product_banner);
        numberView = (ShapeTextView) holder.viewHelper.getView(R.id.product_banner_num_tv);
        ViewHolder viewHelper = holder.viewHelper;

        // 设置banner
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Width and height both take the screen width, so the banner is a square spanning the
        // screen.
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        banner.setLayoutParams(layoutParams);
        banner.addOnPageChangeListener(new DetailPageChangeListener(this, productDetailBean));
        // The counter starts at page 1 of the media count: a video and 3 images give "1/4", while
        // no media at all hides the counter.
        int cnt = countBannerItems(productDetailBean);
        updatePageIndicator(1, cnt);

        // Both lists are cleared first so a rebind does not append duplicates.
        videoAndImageUrls.clear();
        imageUrls.clear();
        // When present, the video is banner page 0, which is why the play icon depends on position
        // 0.
        if (!TextUtils.isEmpty(productDetailBean.video)) {
            videoAndImageUrls.add(productDetailBean.video);
        }
        if (productDetailBean.goodsImages != null && productDetailBean.goodsImages.size() > 0) {
            for (int i = 0; i < productDetailBean.goodsImages.size(); i++) {
                videoAndImageUrls.add(productDetailBean.goodsImages.get(i).large);
                imageUrls.add(productDetailBean.goodsImages.get(i).large);
            }
        } else {
            // Without images the placeholder list is reset to one entry; the banner uses it only
            // if there is also no video.
            placeholderUrls.clear();
            placeholderUrls.add("");
        }
        BannerPagerAdapter bannerViewHolder = new BannerPagerAdapter(this, productDetailBean);
        banner.setViewHolder(bannerViewHolder);
        // The placeholder list is used only when neither a video nor an image was added.
        banner.setData(videoAndImageUrls.size() != 0 ? videoAndImageUrls : placeholderUrls);

        // 设置价格
        double price = productDetailBean.price;
        double marketPrice = productDetailBean.marketPrice;
        // 设置文本
        String priceStr = CommonUtils.formatString(R.string.rmb_str, new Object[]{price});
        SpannableString priceText = new SpannableString(priceStr);
        // The first character of the formatted price gets the 15 dp span.
        priceText.setSpan(priceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With a decimal point, the span runs from the point to the end: in a 6-character text
        // with the point at index 3, indices 3 to 6 get it.
        if (priceStr.contains(".")) {
            priceText.setSpan(decimalSpan, priceStr.indexOf("."), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String tempMarketPrice = CommonUtils.formatString(R.string.rmb_str, new Object[]{marketPrice});
        String originalPriceStr = CommonUtils.formatString(R.string.original_price_str, new Object[]{tempMarketPrice});
        SpannableString originalText = new SpannableString(originalPriceStr);
        // Strikethrough starts at index 2, leaving the first two characters of the
        // original_price_str text plain and striking the rest, including the formatted market
        // price.
        originalText.setSpan(strikeSpan, 2, originalPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHelper.setText(R.id.product_price_tv, priceText);
        viewHelper.setText(R.id.product_original_price_tv, originalText);

        //优惠信息
        promotionInfo = new CouponDialog(holder.itemView.getContext(), productDetailBean.promotions, productDetailBean.discounts);
        holder.viewHelper.setOnClickListener(R.id.product_promotion_cl, new DetailButtonClickListener(this));

        // promotions and discounts are read without null checks, so both must be non-null lists.
        if (productDetailBean.promotions.size() > 0) {
            NListView listView = (NListView) holder.viewHelper.getView(R.id.product_promotion_lv);
            BaseListAdapter<ProductDetail.PromotionsBean> pAdapter = new PromotionListAdapter(holder.itemView.getContext());
            pAdapter.setData(productDetailBean.promotions);
            listView.setAdapter(pAdapter);
            listView.setOnItemClickListener(new DialogItemClickListener(this));
            holder.viewHelper.setVisibility(R.id.product_promotion_lv, View.VISIBLE);
        } else {
            holder.viewHelper.setVisibility(R.id.product_promotion_lv, View.GONE);
        }

        if (productDetailBean.discounts.size() > 0) {
            TagFlowLayout tagContainer = (TagFlowLayout) holder.viewHelper.getView(R.id.product_promotion_discounts_fl);
            DiscountTagAdapter discountAdapter = new DiscountTagAdapter(holder.itemView.getContext());
            tagContainer.setAdapter(discountAdapter);
            // Items are assigned after setAdapter, then notifyDataChanged makes the flow layout
            // lay out the new tags.
            discountAdapter.items = productDetailBean.discounts;
            discountAdapter.notifyDataChanged();
            holder.viewHelper.setVisibility(R.id.product_promotion_discounts_fl, View.VISIBLE);
        } else {
            holder.viewHelper.setVisibility(R.id.product_promotion_discounts_fl, View.GONE);
        }

        // The whole promotion block hides only when both lists are empty; either list alone keeps
        // it visible.
        if (productDetailBean.promotions.size() == 0 && productDetailBean.discounts.size() == 0) {
            holder.viewHelper.setVisibility(R.id.product_promotion_cl, View.GONE);
        } else {
            holder.viewHelper.setVisibility(R.id.product_promotion_cl, View.VISIBLE);
        }

        videoPlayView = (ImageView) holder.viewHelper.getView(R.id.product_video_play_img);
        // Position 0 is the first banner page, so right after binding the icon shows exactly when
        // the product has a video.
        updateVideoPlayVisibility(productDetailBean, 0);

        // 设置销量
        String salesStr;
        int sales = productDetailBean.sales;
        // Sales above 99 are capped in the label: 150 shows as "99+", while 99 shows as 99.
        if (sales > 99) {
            salesStr = CommonUtils.formatString(R.string.has_sold_str, new Object[]{"99+"});
        } else {
            salesStr = CommonUtils.formatString(R.string.has_sold_str, new Object[]{sales});
        }
        viewHelper.setText(R.id.product_sales_tv, salesStr);
        // 设置名称
        viewHelper.setText(R.id.product_name_tv, productDetailBean.fullName);
    }

    public final void updatePageIndicator(int index, int total) {
        // With no banner items the counter hides, and INVISIBLE keeps its layout space.
        if (total == 0) {
            numberView.setVisibility(View.INVISIBLE);
        } else {
            String indexStr = "";
            // Index 2 of total 5 gives "2/5": the part before the slash becomes 11 dp and bold,
            // and the rest keeps the view's style.
            indexStr += index + "/" + total;
            SpannableString spannableString = new SpannableString(indexStr);
            spannableString.setSpan(smallSizeSpan, 0, indexStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(boldStyle, 0, indexStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            numberView.setText(spannableString);
            numberView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateVideoPlayVisibility(ProductDetail productDetailBean, int position) {
        // The icon shows only while page 0 is current and the product has a video; without a
        // video, page 0 is an image and the icon stays hidden.
        boolean visible = !TextUtils.isEmpty(productDetailBean.video) && position == 0;
        videoPlayView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final int countBannerItems(ProductDetail productDetailBean) {
        boolean hasVideo = !TextUtils.isEmpty(productDetailBean.video);
        int size = productDetailBean.goodsImages == null ? 0 : productDetailBean.goodsImages.size();
        // The video adds one page: a video plus 3 images gives 4, and no video with null images
        // gives 0.
        return hasVideo ? size + 1 : size;
    }

    // Kept as "a": the annotation is looked up reflectively by this name.
    @LimitClick
    public final void a(View v, int position) {
        try {
            // The position is boxed so it can travel in the join point and in the closure's state
            // array.
            JoinPoint point = Factory.makeJP(displayImageJoinPoint, this, this, v, Integer.valueOf(position));
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] objs = new Object[]{this, v, Integer.valueOf(position), point};
            ProceedingJoinPoint proceedingPoint = new DetailActionTask(objs).linkClosureAndJoinPoint(69648);
            Annotation limitAnnotation = displayImageAnnotation;
            if (limitAnnotation == null) {
                // int.class selects the image overload in the reflective lookup, and the result is
                // kept for later calls.
                limitAnnotation = ProductBannerTitleDelegate.class.getDeclaredMethod("a", View.class, int.class).getAnnotation(LimitClick.class);
                displayImageAnnotation = limitAnnotation;
            }
            LimitClick limitClick = (LimitClick) limitAnnotation;
            // Proceeding runs DetailActionTask.
            aspect.aroundLimitClick(proceedingPoint);
        } catch (Throwable throwable) {
            // Checked and unchecked Throwables alike leave unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Kept as "a": the annotation is looked up reflectively by this name.
    @LimitClick
    public final void a(View v, String videoUrl) {
        try {
            JoinPoint point = Factory.makeJP(displayVideoJoinPoint, this, this, v, videoUrl);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] objs = new Object[]{this, v, videoUrl, point};
            ProceedingJoinPoint proceedingPoint = new CouponInvoker(objs).linkClosureAndJoinPoint(69648);
            Annotation limitAnnotation = displayVideoAnnotation;
            if (limitAnnotation == null) {
                // String.class selects the video overload in the reflective lookup.
                limitAnnotation = ProductBannerTitleDelegate.class.getDeclaredMethod("a", View.class, String.class).getAnnotation(LimitClick.class);
                displayVideoAnnotation = limitAnnotation;
            }
            LimitClick limitClick = (LimitClick) limitAnnotation;
            // Proceeding runs CouponInvoker.
            aspect.aroundLimitClick(proceedingPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showMessage(String videoUrl) {
        CommonUtils.navigateToVideo(videoUrl);
    }

    /**
     * Rethrows any Throwable unchanged and undeclared; the return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
