/*
 * Shows the home page banner block. bindItem fills a banner and its page indicator with one
 * decoration bean's content list and ties the banner to the lifecycle given at construction. A
 * click on any page comes back to a. It wraps the navigation in a join point and a
 * HomeBannerNavigateInvoker closure and hands them to LimitClickAspect.limitClick. When that
 * aspect runs the closure, navigateInternal passes the content to HomeContentHandler.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.ui.banner.EasyBanner;
import com.nortenix.ui.banner.EasyIndicator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.home.HomeContentHandler;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.ui.adapter.ItemViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import androidx.lifecycle.Lifecycle;

public class HomeBannerDelegateAdapter extends SimpleMultiTypeAdapter {

    /**
     * Describes the navigate execution for the click join point. It is built once in the static
     * block and reused by every call to a.
     */
    public static final JoinPoint.StaticPart navigateStaticPart;
    public static Annotation clickAnnotation;

    /**
     * Lifecycle handed to every banner this adapter binds.
     */
    public Lifecycle lifecycle;

    static {
        Factory factory = new Factory("HomeBannerDelegateAdapter.java", HomeBannerDelegateAdapter.class);
        navigateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "navigate", "com.nortenix.component_product.ui.adapter.HomeBannerDelegateAdapter", "android.view.View:com.nortenix.component_product.entity.HomeInfo$ShopDecorateResultsBean$ContentBean", "v:contentBean", "", "void"), 72);
    }

    public HomeBannerDelegateAdapter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        BaseLayoutHelper helper = new SingleLayoutHelper();
        // The block is a single item sized by the 1.875 aspect ratio.
        helper.setAspectRatio(1.875F);
        return helper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_home_banner;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        HomeInfo.ShopDecorateResultsBean bean = (HomeInfo.ShopDecorateResultsBean) data;
        EasyBanner banner = (EasyBanner) holder.viewHelper.getView(R.id.item_home_banner_eb);
        EasyIndicator indicator = (EasyIndicator) holder.viewHelper.getView(R.id.item_home_banner_indicator);
        // A new creator on every bind, so page views built for this banner report clicks to this
        // adapter.
        banner.setViewHolder(new BannerViewCreator(this));
        // The indicator gets the same list as the banner so their page counts match. It is then
        // registered as a page-change listener to follow the current page.
        indicator.setData(bean.content);
        banner.addOnPageChangeListener(indicator);
        banner.setLifecycle(lifecycle);
        banner.setData(bean.content);
    }

    // 点击先经 LimitClickAspect 处理，再执行 navigateInternal
    @LimitClick
    public void a(View v, HomeInfo.ShopDecorateResultsBean.ContentBean content) {
        try {
            // Packs this adapter, the view, the content and the join point into the closure state.
            // HomeBannerNavigateInvoker reads them back by these same indices, so the order must
            // not change.
            JoinPoint joinPoint = Factory.makeJP(navigateStaticPart, this, this, v, content);
            LimitClickAspect aspect = LimitClickAspect.getInstance();
            ProceedingJoinPoint advice = new HomeBannerNavigateInvoker(new Object[]{this, v, content, joinPoint}).linkClosureAndJoinPoint(69648);

            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = HomeBannerDelegateAdapter.class.getDeclaredMethod("a", View.class, HomeInfo.ShopDecorateResultsBean.ContentBean.class).getAnnotation(LimitClick.class);
                clickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            // Navigation happens only when the aspect runs the closure passed here.
            aspect.limitClick(advice);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves a unchanged rather than wrapped in
            // another exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The body the closure finally runs. The view is accepted but only the content is passed on.
     */
    public static final void navigateInternal(View v, HomeInfo.ShopDecorateResultsBean.ContentBean content) {
        HomeContentHandler.handleContent(content);
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
