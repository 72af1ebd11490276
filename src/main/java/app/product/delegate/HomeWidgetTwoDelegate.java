/*
 * Renders the home page's two-column grid of goods tiles and sends tile taps through
 * LimitClickAspect before the goods page opens. bindItem fills in the image, the name and a price
 * whose first character is shrunk, then attaches a HomeWidgetClickListener. That listener calls
 * dispatchNavigateToGoods, which enters the annotated method a. a packs its arguments into a
 * HomeWidgetTwoProceed closure and hands it to the aspect; if the aspect proceeds, the closure
 * calls showMessage to open the goods page.
 */
package app.product.delegate;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.util.CommonUtils;
import app.view.adapter.ViewHolder;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class HomeWidgetTwoDelegate extends SimpleMultiTypeAdapter {
    /**
     * Static join-point description built once in the static block and shared by every call of a.
     */
    public static final JoinPoint.StaticPart joinPoint;
    /**
     * LimitClick annotation cached after the first reflective lookup.
     */
    public static Annotation annotation;
    /**
     * 10 dp converted to pixels, used for the grid gap and the left, right and bottom margins.
     */
    public int spacing = CommonUtils.dpToPx(10.0F);
    public AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);

    public HomeWidgetTwoDelegate() {
    }

    public static void dispatchNavigateToGoods(HomeWidgetTwoDelegate delegate, View view, String goodsId) {
        delegate.a(view, goodsId);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_home_widget_two;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Auto-expand is off, so a lone last tile keeps its column width instead of stretching
        // across the row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setGap(this.spacing);
        layoutHelper.setMarginRight(this.spacing); layoutHelper.setMarginLeft(this.spacing); layoutHelper.setMarginBottom(this.spacing);
        return layoutHelper;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        HomeInfo.ShopDecorateResultsBean.ContentBean contentBean = (HomeInfo.ShopDecorateResultsBean.ContentBean)item;
        String price = CommonUtils.formatString(R.string.rmb_str, new Object[]{contentBean.price});
        SpannableString spannable = new SpannableString(price);
        // Only the first character of the formatted price is drawn at 10 dp; the rest keeps the
        // layout's text size.
        spannable.setSpan(this.sizeSpan, 0, 1, 33);
        ViewHolder viewHelper = holder.viewHelper;
        viewHelper.loadImage(R.id.item_product_list_product_img, contentBean.goodsImage, new ProductImageLoader2());
        viewHelper.setText(R.id.item_product_list_product_name_tv, contentBean.goodsFullName);
        viewHelper.setText(R.id.item_product_list_product_price_tv, spannable);
        // A new listener per bind captures this tile's bean, so a recycled view opens the goods it
        // currently shows.
        holder.itemView.setOnClickListener(new HomeWidgetClickListener(this, contentBean));
    }

    static {
        Factory factory = new Factory("HomeWidgetTwoDelegateAdapter.java", HomeWidgetTwoDelegate.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "navigateToGoods", "com.nortenix.component_product.ui.adapter.HomeWidgetTwoDelegateAdapter", "android.view.View:java.lang.String", "v:goodsId", "", "void"), 70);
    }

    // Kept as "a": the annotation is looked up reflectively by this name.
    @LimitClick
    public final void a(View view, String goodsId) {
        try {
            // The runtime join point is built from the static part plus this instance, the view
            // and goodsId.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view, goodsId);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] objs = new Object[]{this, view, goodsId, point};
            AroundClosure closure = new HomeWidgetTwoProceed(objs);
            ProceedingJoinPoint proceedingPoint = closure.linkClosureAndJoinPoint(69648);
            Annotation limitAnnotation = annotation;
            if (limitAnnotation == null) {
                limitAnnotation = HomeWidgetTwoDelegate.class.getDeclaredMethod("a", View.class, String.class).getAnnotation(LimitClick.class);
                annotation = limitAnnotation;
            }

            LimitClick limitClick = (LimitClick)limitAnnotation;
            // The aspect decides whether the tap goes through; proceeding runs
            // HomeWidgetTwoProceed.run.
            aspect.aroundLimitClick(proceedingPoint);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, from the reflective lookup or the aspect
            // leaves unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void showMessage(String goodsId) {
        CommonUtils.navigateToGoods(goodsId);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked Throwable escape without being declared;
        // the return type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
