/*
 * Base fragment for pages that load over the network. wrapRootView wraps the layout in a
 * StateViewHolder whose retry action calls onRetry, and the show*Status methods switch its
 * multi-state view between content, error, empty and loading. A LoadingDialog is created in
 * initViewModel and shown or hidden without stacking. Subclasses can replace the state views by
 * overriding createStateCallback.
 */
package app.page;

import android.os.Bundle;
import android.view.View;

import app.product2.NetworkErrorStateView;
import app.ui.base.BaseFragment;
import app.ui.dialog2.LoadingDialog;
import app.ui.state.StateViewFactory;
import app.ui.state.StateViewHolder;
import app.frame.viewmodel.BaseViewModel;

/**
 * 所有的有网络请求知识获取的页面基础框架
 */
public abstract class BasePageFragment<T extends BaseViewModel> extends BaseFragment<T> {
    /**
     * Null until initViewModel runs; the dialog methods check for that.
     */
    public LoadingDialog loadingDialog;

    public StateViewHolder stateManager;

    @Override
    public View wrapRootView(View rootView) {
        StateViewHolder.StateViewBuilder stateViewBuilder = new StateViewHolder.StateViewBuilder(getContext(),
                rootView);
        // Retry goes through the overridable onRetry, so each subclass decides what reloading
        // means.
        stateViewBuilder.onRetry = new Runnable() {
            @Override
            public void run() {
                // 重试
                onRetry();
            }
        };
        // The factory must be set before build, which creates the state views from it.
        stateViewBuilder.factory = createStateCallback();
        this.stateManager = stateViewBuilder.build();
        // The returned wrapper replaces rootView as the fragment's content.
        return stateManager.getView();
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);

        //初始化请求dialog
        loadingDialog = new LoadingDialog(getContext());
    }

    /**
     * 创建多状态页面
     */
    public StateViewFactory createStateCallback() {
        return new NetworkErrorStateView();
    }


    /**
     * 显示空页面
     */
    @Override
    public void showEmptyStatus() {
        if (stateManager != null
                && stateManager.multiStateView != null && stateManager.emptyView != null) {
            // State indexes used here are 0 content, 1 error, 2 empty and 3 loading; a state is
            // set only when its view exists.
            stateManager.multiStateView.setViewState(2);
        }
    }

    @Override
    public void showErrorStatus() {
        if (stateManager != null
                && stateManager.multiStateView != null && stateManager.errorView != null) {
            stateManager.multiStateView.setViewState(1);
        }
    }

    @Override
    public void showLoadStatus() {
        if (stateManager != null
                && stateManager.multiStateView != null && stateManager.loadingView != null) {
            stateManager.multiStateView.setViewState(3);
        }
    }

    @Override
    public void showNormalStatus() {
        if (stateManager != null
                && stateManager.multiStateView != null && stateManager.contentView != null) {
            stateManager.multiStateView.setViewState(0);
        }

    }

    /**
     * 显示loading对话框
     */
    @Override
    public void showLoadingDialog() {
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading对话框
     */
    @Override
    public void hideLoadingDialog() {
        // Dismisses only a visible dialog, so extra hide calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
