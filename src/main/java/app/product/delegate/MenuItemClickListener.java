/*
 * Click handler for one menu cell. It keeps the adapter and that cell's content bean and forwards
 * each click with both to the adapter's a method.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

public class MenuItemClickListener implements View.OnClickListener {

    public final HomeMenuDelegateAdapter menuDelegate;
    public final HomeInfo.ShopDecorateResultsBean.ContentBean bean;

    public MenuItemClickListener(HomeMenuDelegateAdapter menuDelegate, HomeInfo.ShopDecorateResultsBean.ContentBean bean) {
        this.menuDelegate = menuDelegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        menuDelegate.a(v, bean);
    }
}
