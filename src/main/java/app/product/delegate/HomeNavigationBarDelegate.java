/*
 * Builds the single header row of the home page, showing the shop logo, name and announcement with
 * a search button. The constructor computes the top padding and prepares one set of rounded-corner
 * Glide options, shared by the logo request and its placeholder thumbnail. bindItem fills the row
 * and avoids reloading an unchanged logo by tagging the ImageView with its URL. A click on the
 * search icon reaches onClick, which hands a join point to LimitClickAspect. The click's own work,
 * calling the superclass handler and then opening search, is in dispatchOnClick.
 */
package app.product.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.ui.adapter.ItemViewHolder;
import app.image.glide.transform.RoundedCornersTransformation;
import app.cache.StatusBarUtil;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class HomeNavigationBarDelegate extends SimpleMultiTypeAdapter implements View.OnClickListener {

    /** onClick 上 {@link LimitClick} 注解的缓存 */
    public static Annotation limitClickAnnotation;
    /**
     * Static description of the onClick execution, built once in the static block and used for
     * every join point created on a click.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    /** 状态栏高度 + 12.5dp 的顶部内边距 */
    public int topPadding;
    /** 图片圆角半径 */
    public int cornerRadius = CommonUtils.dp2px(5.0F);
    /**
     * Field initializers run top to bottom, so cornerRadius and borderWidth must stay above
     * cornerTransform, which reads them. Placed below it, both would still be 0 when the transform
     * is built.
     */
    public int borderWidth = CommonUtils.dp2px(3.0F);
    public RequestOptions requestOptions = new RequestOptions();
    public RoundedCornersTransformation cornerTransform = new RoundedCornersTransformation(cornerRadius, true, borderWidth, CommonUtils.getColor(R.color.color_FFBF80));
    /**
     * Request for the default portrait drawable with the rounded options; it serves as the
     * thumbnail of every logo load.
     */
    public RequestBuilder<Drawable> placeholderRequest;

    static {
        Factory factory = new Factory("HomeNavigationBarDelegateAdapter.java", HomeNavigationBarDelegate.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.nortenix.component_product.ui.adapter.HomeNavigationBarDelegateAdapter",
                        "android.view.View", "v", "", "void"), 84);
    }

    public HomeNavigationBarDelegate(Context context) {
        // The status bar height is added only from KitKat on. Below that, the padding is 12.5dp
        // alone.
        int statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtil.getStatusBarHeight(context) : 0;
        topPadding = CommonUtils.dp2px(12.5F) + statusBarHeight;

        // The options get the corner transform before placeholderRequest applies them, so the
        // placeholder has the same rounded corners as the logo.
        requestOptions.transform(cornerTransform);

        placeholderRequest = Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_portrait));
        placeholderRequest.apply(requestOptions);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        HomeInfo.ShopResultBean item = (HomeInfo.ShopResultBean) data;
        // Top padding is set before the null check, so the bar keeps its offset even when no shop
        // data is bound.
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), topPadding, holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());

        if (item == null) {
            return;
        }
        ImageView imageView = (ImageView) holder.viewHelper.getView(R.id.home_navigation_bar_img);
        String logo = item.logo;
        // An empty logo is loaded on every bind and clears the stored tag. A non-empty
        // logo reloads only when it differs from the tag.
        if (TextUtils.isEmpty(logo)) {
            loadImage(logo, imageView);
            imageView.setTag(R.id.index_tag, null);
        } else if (!logo.equals(imageView.getTag(R.id.index_tag))) {
            // 以 url 作为 tag，tag 相同时不重复加载
            loadImage(logo, imageView);
            imageView.setTag(R.id.index_tag, logo);
        }
        holder.viewHelper.setText(R.id.home_navigation_bar_name_tv, item.name);
        holder.viewHelper.setText(R.id.home_navigation_bar_info_tv, item.announcement);
        holder.viewHelper.setVisibility(R.id.home_navigation_bar_shop_info_img, View.VISIBLE);
        // Taps on the search icon go to this delegate's onClick.
        holder.viewHelper.setOnClickListener(R.id.home_navigation_bar_search_img, this);
    }

    /**
     * Builds a drawable request for url into view. It shows placeholderRequest as the thumbnail
     * until the load completes and applies the rounded options. An empty url is passed to Glide as
     * it is.
     */
    public final void loadImage(String url, ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).asDrawable();
        request.load(url);
        request.thumbnail(placeholderRequest);
        request.apply(requestOptions);
        request.into(view);
    }

    /**
     * 点击事件交由 {@link LimitClickAspect} 处理
     * @param v - the view.
     */
    @Override
    @LimitClick
    public void onClick(View v) {
        try {
            // Packs the delegate and clicked view into a join point and a closure. Whether the
            // click is handled is then up to aroundLimitClick.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ViewClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = limitClickAnnotation;
            if (annotation == null) {
                // The LimitClick annotation is looked up by reflection once and cached in the
                // static field. Renaming onClick or changing its parameter makes getDeclaredMethod
                // throw, and that exception is rethrown through sneakyThrow.
                annotation = HomeNavigationBarDelegate.class.getDeclaredMethod("onClick", View.class).getAnnotation(LimitClick.class);
                limitClickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Does the click's real work: it runs the superclass onClick first, then opens search with a
     * null argument, but only when the clicked view is the search icon.
     */
    public static final void dispatchOnClick(HomeNavigationBarDelegate delegate, View v) {
        delegate.callSuperOnClick(v);

        if (v.getId() == R.id.home_navigation_bar_search_img) {
            CommonUtils.navigateToSearch(null);
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whether or not data has been bound.
        return 1;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_navigation_bar;
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, leaves
     * unwrapped. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnClick(View v) {
        // Bridge that lets the static dispatchOnClick reach the superclass onClick, since a static
        // method cannot call through super.
        super.onClick(v);
    }
}
