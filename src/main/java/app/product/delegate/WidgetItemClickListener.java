/*
 * Click listener for a home widget item. It keeps the delegate and the bound content, and on click
 * passes the view and the content id to the delegate's a, which routes through LimitClickAspect.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

public class WidgetItemClickListener implements View.OnClickListener {

    private final HomeWidgetOneDelegate widgetDelegate;
    private final HomeInfo.ShopDecorateResultsBean.ContentBean content;

    public WidgetItemClickListener(HomeWidgetOneDelegate widgetOneDelegate, HomeInfo.ShopDecorateResultsBean.ContentBean content) {
        this.widgetDelegate = widgetOneDelegate;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        widgetDelegate.a(view, content.id);
    }
}
