package app.product.delegate;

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
        if (delegate.listener != null) {
            // Position is read when the number changes, not at bind time.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            // The listener must be a CartFragmentInner; any other CartListener throws
            // ClassCastException.
            CartFragmentInner fragment = (CartFragmentInner) delegate.listener;
            int currentQuantity = fragment.outer.cartAdapter.items.get(position).quantity;
            // Only a value different from the stored quantity schedules an update.
            if (currentQuantity != number) {
                // Restart the delayed quantity update
                fragment.outer.handlerUtil.cancelAll();
                // Each change cancels the pending task, so only the last value within 1 s is sent.
                fragment.outer.handlerUtil.postDelayedTask(new CartActionTask(fragment, position, number), 1000L);
            }
        }
    }
}
