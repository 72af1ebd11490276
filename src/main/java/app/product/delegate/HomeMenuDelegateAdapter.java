/*
 * Shows the home menu as a four-column grid. bindItem loads each content bean's image and title
 * into a cell and attaches a MenuItemClickListener. A click reaches a, which builds a join point
 * and a HomeMenuNavigateInvoker closure and hands them to LimitClickAspect.limitClick. When the
 * aspect runs the closure, navigateInternal passes the content to HomeContentHandler.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.frame.entity.Category;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.home.HomeContentHandler;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.view.adapter.ViewHolder;
import app.ui.adapter.ItemViewHolder;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class HomeMenuDelegateAdapter extends SimpleMultiTypeAdapter {

    /**
     * Describes the navigate execution. Built once in the static block and shared by every click
     * on every menu cell.
     */
    public static final JoinPoint.StaticPart navigateStaticPart;
    public static Annotation clickAnnotation;

    static {
        Factory factory = new Factory("HomeMenuDelegateAdapter.java", HomeMenuDelegateAdapter.class);
        navigateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "navigate", "com.nortenix.component_product.ui.adapter.HomeMenuDelegateAdapter", "android.view.View:com.nortenix.component_product.entity.HomeInfo$ShopDecorateResultsBean$ContentBean", "v:contentBean", "", "void"), 55);
    }

    public HomeMenuDelegateAdapter() {
        new Category();
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        GridLayoutHelper helper = new GridLayoutHelper(4);
        // With auto-expand off, a last row with fewer than four items keeps normal cell widths
        // instead of stretching to fill the row.
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_home_menu;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        HomeInfo.ShopDecorateResultsBean.ContentBean bean = (HomeInfo.ShopDecorateResultsBean.ContentBean) data;
        ViewHolder helper = holder.viewHelper;
        // The image goes through MenuImageLoader, which throws if no global image strategy has
        // been set.
        helper.loadImage(R.id.home_menu_img, bean.image, new MenuImageLoader(this));
        helper.setText(R.id.home_menu_name_tv, bean.title);
        // The listener is replaced on every bind, so a reused cell always clicks with the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new MenuItemClickListener(this, bean));
    }

    // 点击先经 LimitClickAspect 处理，再执行 navigateInternal
    @LimitClick
    public void a(View v, HomeInfo.ShopDecorateResultsBean.ContentBean content) {
        try {
            JoinPoint joinPoint = Factory.makeJP(navigateStaticPart, this, this, v, content);
            LimitClickAspect aspect = LimitClickAspect.getInstance();
            // The closure state order (adapter, view, content, join point) is the order
            // HomeMenuNavigateInvoker reads back by index.
            ProceedingJoinPoint advice = new HomeMenuNavigateInvoker(new Object[]{this, v, content, joinPoint}).linkClosureAndJoinPoint(69648);

            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = HomeMenuDelegateAdapter.class.getDeclaredMethod("a", View.class, HomeInfo.ShopDecorateResultsBean.ContentBean.class).getAnnotation(LimitClick.class);
                clickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            // Navigation happens only when the aspect runs the closure passed here.
            aspect.limitClick(advice);
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave a unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The body the closure finally runs. Only the content is passed on to the handler.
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
