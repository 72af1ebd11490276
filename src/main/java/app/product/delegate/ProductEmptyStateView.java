/*
 * State view used when a product list is empty. createEmptyView inflates a fixed layout without
 * attaching it to a parent, which leaves its layout params to the caller.
 */
package app.product.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nortenix.component_product.R;

import app.product2.NetworkErrorStateView;

public class ProductEmptyStateView extends NetworkErrorStateView {
    public ProductEmptyStateView() {
    }

    @Override
    public View createEmptyView(Context context, Runnable retryTask) {
        return LayoutInflater.from(context).inflate(R.layout.product_state_product_empty, null);
    }
}
