/*
 * Turns quantity stepper changes into a delayed cart update. When the new number differs from the
 * item's stored quantity, any pending update for that item is dropped. A CartActionTask carrying
 * the row position and new number is then posted to run one second later.
 */
package app.product.delegate;

import android.os.SystemClock;

import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.frame.widget.AddSubView;

import app.ui.adapter.ItemViewHolder;
import product.allproduct.CartActionTask;
import product.allproduct.CartFragmentInner;

public class QuantityChangeListener implements AddSubView.OnNumberChangedListener {
    public final CartAdapter delegate;
    public final ItemViewHolder holder;

    public QuantityChangeListener(CartAdapter delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onNumberChanged(int number, int previousNumber) {
        // Without a cart listener nothing is posted, and the change stays only in the stepper.
        if (delegate.listener != null) {
            int position = holder.getAdapterPosition();
            // A negative position means the row no longer maps to an adapter slot, such as during
            // removal, so there is no item to look up.
            if (position < 0) {
                return;
            }
            CartFragmentInner fragment = (CartFragmentInner) delegate.listener;
            // The item is taken from the fragment's cart adapter list at the current position, not
            // captured at bind time.
            CartInfo.ItemsBean item = fragment.outer.cartAdapter.items.get(position);
            int currentQuantity = item.quantity;
            // An equal number posts nothing. For example, a stepper value of 3 when item.quantity
            // is 3 sends no update.
            if (currentQuantity != number) {
                // Restart this item's delayed quantity update
                fragment.outer.handlerUtil.handler.removeCallbacksAndMessages(item);
                // Each change cancels the item's pending task, so only its last value within 1 s
                // is sent; other items' pending updates are kept.
                fragment.outer.handlerUtil.handler.postAtTime(new CartActionTask(fragment, position, number),
                        item, SystemClock.uptimeMillis() + 1000L);
            }
        }
    }
}
