/*
 * Supplies the empty-state view for order lists, inflated from the empty-order layout.
 */
package order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nortenix.component_order.R;

import app.product2.NetworkErrorStateView;

public class EmptyOrderViewFactory extends NetworkErrorStateView {
    @Override
    public View createEmptyView(Context context, Runnable action) {
        // With a null root the inflated layout itself is returned, without layout params from a
        // parent.
        return LayoutInflater.from(context).inflate(R.layout.order_state_order_empty, null);
    }
}
