/*
 * Cart adapter listener that keeps the owning CartFragment, through which CartActionTask reaches
 * the fragment's view model.
 */
package product.allproduct;

import app.product.delegate.CartAdapter;

/**
 * 购物车列表的回调：数量变化经它找到购物车页，再由 {@link CartActionTask} 提交
 */
public class CartFragmentInner implements CartAdapter.CartListener {
    public final CartFragment outer;

    public CartFragmentInner(CartFragment outer) {
        this.outer = outer;
    }
}
