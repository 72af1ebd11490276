/*
 * Click handler on the product detail bottom bar that toggles whether the product is collected. It
 * reads the current collected state from the activity's bottom bar and passes it, with the product
 * id, to the activity's ProductDetailPresenter.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.component_product.ui.activity.ProductActivity;
import com.nortenix.component_product.ui.activity.ProductActivity.ProductActivityCallback;
import com.nortenix.component_product.widget.ProductBottomBarView;

import app.presenter.ProductDetailPresenter;

public class ProductBottomBarClickListener  implements View.OnClickListener {
    public final ProductBottomBarView barView;
    public final ProductDetail detail;

    public ProductBottomBarClickListener(ProductBottomBarView barView, ProductDetail detail) {
        this.barView = barView;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing if the bar has no listener or if no product detail was supplied.
        if (barView.listener == null) {
            return;
        }
        if (detail == null) {
            return;
        }
        String goodsId = detail.id;
        // The activity's viewModel is cast to ProductDetailPresenter, so any other type there
        // throws a ClassCastException.
        ProductDetailPresenter presenter = (ProductDetailPresenter) ((ProductActivityCallback)barView.listener).activity.viewModel;
        presenter.toggleCollect(((ProductActivityCallback)barView.listener).activity.bottomBar.isCollected(), goodsId);
    }
}
