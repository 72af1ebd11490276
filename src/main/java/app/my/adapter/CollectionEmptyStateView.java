/*
 * Supplies the collection list's empty view by inflating my_state_collection_empty with no parent,
 * leaving the caller to attach it.
 */
package app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.product2.NetworkErrorStateView;

import com.nortenix.component_my.R;

public class CollectionEmptyStateView extends NetworkErrorStateView {

    @Override
    public View createEmptyView(Context context, Runnable retryRunnable) {
        return LayoutInflater.from(context).inflate(R.layout.my_state_collection_empty, null);
    }

}
