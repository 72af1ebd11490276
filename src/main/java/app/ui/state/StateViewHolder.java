/*
 * Wraps a content view with loading, empty and error views in a MultiStateView when the builder
 * has a factory. Without a factory nothing is created and the content view is used on its own.
 * build fills in any missing per-state retry callback from onRetry before constructing the holder.
 */
package app.ui.state;

import android.content.Context;
import android.view.View;

import com.nortenix.frame.widget.state.MultiStateView;

public class StateViewHolder {
    public StateViewBuilder builder;

    /**
     * 基础视图（会被添加入MultiStateView）
     */
    public MultiStateView multiStateView;

    public View contentView;
    public View loadingView;
    public View emptyView;
    public View errorView;

    /**
     * Returns the MultiStateView when a factory was set, and otherwise the builder's bare content
     * view.
     */
    public View getView() {
        if (builder.factory != null) {
            return multiStateView;
        } else {
            return builder.contentView;
        }
    }

    /**
     * @param builder 配置
     */
    public StateViewHolder(StateViewBuilder builder) {
        this.builder = builder;

        // Without a factory, multiStateView and all four view fields stay null.
        if (builder.factory != null) {
            multiStateView = new MultiStateView(builder.context);

            contentView = StateViewBuilder.getContentView(builder);
            // A factory method may return null, and that state then gets no view.
            loadingView = builder.factory.createLoadingView(builder.context);
            errorView = builder.factory.createErrorView(builder.context, builder.onErrorRetry);
            emptyView = builder.factory.createEmptyView(builder.context, builder.onEmptyRetry);

            // State ids: content 0, error 1, empty 2, loading 3. Null views are not added.
            if (contentView != null) {
                multiStateView.addViewForState(contentView, 0);
            }

            if (loadingView != null) {
                multiStateView.addViewForState(loadingView, 3);
            }

            if (errorView != null) {
                multiStateView.addViewForState(errorView, 1);
            }

            if (emptyView != null) {
                multiStateView.addViewForState(emptyView, 2);
            }
        }
    }

    public static class StateViewBuilder {
        public Context context;
        public View contentView;
        public Runnable onRetry;
        public Runnable onErrorRetry;
        public Runnable onEmptyRetry;

        public StateViewFactory factory;

        public StateViewBuilder(Context context, View contentView) {
            this.context = context;
            this.contentView = contentView;
        }

        public static View getContentView(StateViewBuilder builder) {
            return builder.contentView;
        }

        public StateViewHolder build() {
            // Specific callbacks take priority. With only onRetry set, both states use it. With
            // onErrorRetry also set, only the empty state falls back to onRetry.
            if (onRetry != null) {
                if (onErrorRetry == null) {
                    onErrorRetry = onRetry;
                }
                if (onEmptyRetry == null) {
                    onEmptyRetry = onRetry;
                }
            }
            return new StateViewHolder(this);
        }
    }
}
