/*
 * Builds the network error page for the state-view mechanism. Tapping its retry text runs the
 * callback the caller supplies.
 */
package app.product2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nortenix.framelibrary.R;

import app.ui.state.StateViewFactory;

/**
 * Supplies only the error state, a network error page with retry. The loading and empty views
 * are null.
 */
public class NetworkErrorStateView extends StateViewFactory {

    @Override
    public View createLoadingView(Context context) {
        // Returning null means this factory supplies no loading view.
        return null;
    }

    @Override
    public View createEmptyView(Context context, Runnable runnable) {
        return null;
    }

    @Override
    public View createErrorView(Context context, final Runnable runnable) {
        // Inflated with no parent, so the root's layout params are not taken from a container.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.state_network_error, null);
        emptyView.findViewById(R.id.state_network_error_retry_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the caller's retry action on every tap. A null runnable fails only when the
                // user taps.
                runnable.run();
            }
        });
        return emptyView;
    }

}
