/*
 * Runnable that carries one fixed position and quantity. When run, it passes both to
 * updateItemQuantity on the cart fragment's view model, cast to CartPresenter.
 */
package product.allproduct;

import app.presenter.CartPresenter;

/**
 * 提交购物车某一项的新数量
 */
public class CartActionTask implements Runnable {
    public final CartFragmentInner inner;
    public final int position;
    public final int number;

    public CartActionTask(CartFragmentInner inner, int position, int number) {
        this.inner = inner;
        this.position = position;
        this.number = number;
    }

    @Override
    public void run() {
        ((CartPresenter) inner.outer.viewModel).updateItemQuantity(position, number);
    }
}
