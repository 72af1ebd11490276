/*
 * Click listener for one cart row; it picks which goods id the row stands for and hands it, with
 * the owning CartAdapter and the clicked view, to CartAdapter.showMessage.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.CartInfo;

public class CartItemClickListener implements View.OnClickListener {
    public final CartAdapter owner;
    public final CartInfo.ItemsBean item;

    public CartItemClickListener(CartAdapter ownerRef, CartInfo.ItemsBean item) {
        this.owner = ownerRef;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CartAdapter ownerRef = owner;
        CartInfo.ItemsBean item = this.item;
        // Items of type 2 use the goodsId of their first goodses entry, so that list must hold at
        // least one entry; every other type uses its own goodsId.
        String goodsId = item.type == 2 ? item.goodses.get(0).goodsId : item.goodsId;
        CartAdapter.showMessage(ownerRef, view, goodsId);
    }
}
