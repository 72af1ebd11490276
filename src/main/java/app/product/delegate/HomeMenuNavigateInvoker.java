/*
 * Closure run for a home menu click. It reads the adapter, view, content bean and join point that
 * a packed into state, in that order, and calls navigateInternal with the view and bean.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMenuNavigateInvoker extends AroundClosure {
    public HomeMenuNavigateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMenuDelegateAdapter adapter = (HomeMenuDelegateAdapter) state[0];
        View view = (View) state[1];
        HomeInfo.ShopDecorateResultsBean.ContentBean bean = (HomeInfo.ShopDecorateResultsBean.ContentBean) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        HomeMenuDelegateAdapter.navigateInternal(view, bean);
        return null;
    }
}
