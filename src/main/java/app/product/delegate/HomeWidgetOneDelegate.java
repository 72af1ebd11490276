/*
 * Shows one home-page widget item with a title and image, laid out with 10dp margins on the left,
 * right and bottom. Each bind attaches a WidgetItemClickListener that holds the bound content. A
 * click calls a, which passes a join point and a NavigateGoodsInvoker closure to LimitClickAspect.
 * When the aspect proceeds, the closure calls trackNavigation, which opens the goods page for the
 * content id.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.ui.adapter.ItemViewHolder;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.home.HomeContentHandler;
import app.util.CommonUtils;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 首页组件一的适配器
 * - 核心：重写 {@link #bindItem(ItemViewHolder, Object, int)} 绑定数据和处理点击事件
 *
 * 布局: productt_item_delegate_home_widget_one.xml
 */
public class HomeWidgetOneDelegate extends SimpleMultiTypeAdapter {

    /** {@link #a(View, String)} 上 {@link LimitClick} 注解的缓存 */
    public static Annotation limitClickAnnotation;
    /**
     * Static description of the execution of a, built once in the static block.
     */
    public static final JoinPoint.StaticPart navigateJoinPoint;

    public int itemSpacing = CommonUtils.dp2px(10.0F);

    static {
        Factory factory = new Factory("HomeWidgetOneDelegateAdapter.java", HomeWidgetOneDelegate.class);
        navigateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "navigateToGoods", "com.nortenix.component_product.ui.adapter.HomeWidgetOneDelegateAdapter",
                        "android.view.View:java.lang.String", "view:goodsId", "", "void"), 58);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        // data must be a non-null ContentBean, because title and image are read from it without a
        // null check.
        HomeInfo.ShopDecorateResultsBean.ContentBean item = (HomeInfo.ShopDecorateResultsBean.ContentBean) data;

        holder.viewHelper.setText(R.id.item_home_widget_one_tv, item.title);
        holder.viewHelper.loadImage(R.id.item_home_widget_one_img, item.image, new WidgetImageLoader());

        // A new listener on each bind ties the click to the item this holder currently shows.
        holder.itemView.setOnClickListener(new WidgetItemClickListener(this, item));
    }

    /**
     * 跳转商品，由 {@link LimitClickAspect} 决定是否执行 {@link #trackNavigation(String)}。
     * 方法名须与下方 getDeclaredMethod 查找的名称一致。
     *
     * @param view - view.
     * @param goodsId - 商品ID.
     */
    @LimitClick
    public final void a(View view, String goodsId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(navigateJoinPoint, this, this, view, goodsId);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            // The state order is receiver, view, goodsId, join point. NavigateGoodsInvoker.run
            // reads the same indexes, so the two must change together.
            Object[] state = {this, view, goodsId, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NavigateGoodsInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = limitClickAnnotation;
            if (annotation == null) {
                // The annotation is looked up by reflection once and cached in the static field. A
                // failed lookup is rethrown through sneakyThrow.
                annotation = HomeWidgetOneDelegate.class.getDeclaredMethod("a", View.class, String.class).getAnnotation(LimitClick.class);
                limitClickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 切面放行后执行的跳转逻辑，由 {@link NavigateGoodsInvoker} 调用
     * @param goodsId - 商品ID.
     */
    public static final void trackNavigation(String goodsId) {
        HomeContentHandler.openGoods(goodsId);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        // The margins are 10dp on the left, right and bottom; no top margin is set.
        layoutHelper.setMarginRight(itemSpacing); layoutHelper.setMarginLeft(itemSpacing); layoutHelper.setMarginBottom(itemSpacing);
        return layoutHelper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.productt_item_delegate_home_widget_one;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows any Throwable unchanged, checked ones included, because the cast to T is
        // erased.
        throw (T) thrown;
    }
}
