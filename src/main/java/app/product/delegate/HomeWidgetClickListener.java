/*
 * Click listener for one home-widget goods tile. It passes the clicked view and the tile's goodsId
 * to HomeWidgetTwoDelegate, which routes the tap through the click-limiting aspect before
 * navigating.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

public class HomeWidgetClickListener implements View.OnClickListener {
    public final HomeWidgetTwoDelegate delegate;
    public final HomeInfo.ShopDecorateResultsBean.ContentBean bean;

    public HomeWidgetClickListener(HomeWidgetTwoDelegate delegate, HomeInfo.ShopDecorateResultsBean.ContentBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        HomeWidgetTwoDelegate.dispatchNavigateToGoods(delegate, v, bean.goodsId);
    }
}
