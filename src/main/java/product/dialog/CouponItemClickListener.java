/*
 * Discount item handler that asks the presenter to receive the coupon named by the tapped item's
 * couponId.
 */
package product.dialog;

import android.view.View;

import app.ui.adapter2.SimpleMultiTypeAdapter;

import com.nortenix.component_product.entity.ProductDetail;

class CouponItemClickListener implements SimpleMultiTypeAdapter.ItemListener<ProductDetail.DiscountsBean> {

    private final CouponDialog dialog;

    CouponItemClickListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View parent, ProductDetail.DiscountsBean t, int position) {
        dialog.viewModel.receiveCoupon(t.couponId);
    }
}
