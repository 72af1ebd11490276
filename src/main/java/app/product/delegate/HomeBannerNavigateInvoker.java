package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The click aspect runs this closure when it lets a banner click through. The state order is
 * adapter, view, content bean, join point.
 */
public class HomeBannerNavigateInvoker extends AroundClosure {
    public HomeBannerNavigateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeBannerDelegateAdapter adapter = (HomeBannerDelegateAdapter) state[0];
        View view = (View) state[1];
        HomeInfo.ShopDecorateResultsBean.ContentBean bean = (HomeInfo.ShopDecorateResultsBean.ContentBean) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        // Calls the static handler directly, so no adapter instance is needed.
        HomeBannerDelegateAdapter.navigateInternal(view, bean);
        return null;
    }
}
