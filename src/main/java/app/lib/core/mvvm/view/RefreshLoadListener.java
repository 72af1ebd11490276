/*
 * Callbacks a page implements to show content, empty, error or loading states, show or hide a
 * loading dialog, and control refresh and load-more. LoadingHelper calls them.
 */
package app.lib.core.mvvm.view;

/**
 * 页面状态：内容、空、错误、加载中，加载对话框，刷新与加载更多
 */
public interface RefreshLoadListener {
    void showNormalStatus();

    void showEmptyStatus();

    void showErrorStatus();

    void showLoadStatus();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enableLoadMore(boolean enable);

    void finishLoadMore();

    void finishRefresh();
}
