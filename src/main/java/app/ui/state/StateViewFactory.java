/*
 * Abstract source of the loading, empty and error views that StateViewHolder wraps. The empty and
 * error views receive a retry callback.
 */
package app.ui.state;

import android.content.Context;
import android.view.View;

public abstract class StateViewFactory {
    public abstract View createEmptyView(Context context, Runnable onRetry);

    public abstract View createErrorView(Context context, Runnable onRetry);

    public abstract View createLoadingView(Context context);
}
