/*
 * Activity prototype that wraps every page layout in a multi-state holder built from
 * getMultiStateAdapter. Its status callbacks switch that holder among content, error, empty and
 * loading views, and show or hide a LoadingDialog. The holder's retry action calls requestData.
 */
package com.nortenix.frame.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.nortenix.core.base.FrameActivity;

import app.frame.viewmodel.BaseViewModel;
import app.product2.NetworkErrorStateView;
import app.ui.dialog2.LoadingDialog;
import app.ui.state.StateViewFactory;
import app.ui.state.StateViewHolder;

/**
 * 公共Activity原型
 */
public abstract class AppActivity<T extends BaseViewModel> extends FrameActivity<T> {

    /** 页面状态 */
    public StateViewHolder multiStateHolder;
    /** 自定义网络加载弹窗 */
    public LoadingDialog loadingDialog;

    /** 可以设置多页面状态 */
    public StateViewFactory getMultiStateAdapter() {
        // Subclasses override this to supply other state views; it is read once, in hookView.
        return new NetworkErrorStateView();
    }

    /** 隐藏正在加载 */
    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View hookView(View view) {
        // hookView runs inside setContentView during onCreate, before init starts observing page
        // state, so multiStateHolder is set before any status callback from the view model.
        StateViewHolder.StateViewBuilder builder = new StateViewHolder.StateViewBuilder(this, view);
        builder.onRetry = new Runnable() {
            @Override
            public void run() {
                // Retry reruns requestData, which does nothing unless a subclass overrides it.
                requestData();
            }
        };
        builder.factory = getMultiStateAdapter();
        multiStateHolder = builder.build();
        return multiStateHolder.getView();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // showLoadingDialog and hideLoadingDialog check for null, so calls before this line do
        // nothing.
        loadingDialog = new LoadingDialog(this);
    }

    /** 显示空布局 */
    @Override
    public void showEmptyStatus() {
        // Each status method returns without change when the holder, its state view or the target
        // view is missing. For example, a factory with no empty view leaves the current state
        // shown.
        if (multiStateHolder == null || multiStateHolder.multiStateView == null) {
            return;
        }
        if (multiStateHolder.emptyView == null) {
            return;
        }
        multiStateHolder.multiStateView.setViewState(2);
    }

    /** 显示错误页面 */
    @Override
    public void showErrorStatus() {
        if (multiStateHolder == null || multiStateHolder.multiStateView == null) {
            return;
        }
        if (multiStateHolder.errorView == null) {
            return;
        }
        multiStateHolder.multiStateView.setViewState(1);
    }

    /** 显示正在加载 */
    @Override
    public void showLoadStatus() {
        if (multiStateHolder == null || multiStateHolder.multiStateView == null) {
            return;
        }
        if (multiStateHolder.loadingView == null) {
            return;
        }
        multiStateHolder.multiStateView.setViewState(3);
    }

    /** 显示窗口 */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** 显示内容 */
    @Override
    public void showNormalStatus() {
        if (multiStateHolder == null || multiStateHolder.multiStateView == null) {
            return;
        }
        if (multiStateHolder.contentView == null) {
            return;
        }
        multiStateHolder.multiStateView.setViewState(0);
    }
}
