/*
 * Activity base that builds its view model from the subclass's generic argument and feeds the
 * model's page state to a LoadingHelper bound to this activity. It also adds slide transitions on
 * open and close. The status and loading callbacks are empty here, for subclasses to fill.
 */
package com.nortenix.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.nortenix.baselibrary.R;
import com.nortenix.core.jetpack.helper.ViewModelFactory;

import app.frame.viewmodel.BaseViewModel;
import app.lib.core.mvvm.LoadingHelper;
import app.lib.core.mvvm.view.RefreshLoadListener;

/**
 * Activity基类，整合{@link BaseActivity}与{@link BaseViewModel}，并包含了对
 * {@link BaseViewModel#getPageState()}内数据的监听
 */
public abstract class FrameActivity<T extends BaseViewModel> extends BaseActivity implements RefreshLoadListener {

    /** 页面ViewModel */
    public T viewModel;
    /** 观察者 */
    public LoadingHelper observer = new LoadingHelper(this);

    @Override
    public void onInitFinished() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onBeforeFinish() {
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The ViewModel class comes from the first generic argument of the concrete class. When
        // none resolves, viewModel stays null and no page state is observed. Subclasses overriding
        // init must call super.init to get it.
        viewModel = ViewModelFactory.createByTypeArgument(this);
        if (viewModel != null) {
            viewModel.getPageState().observe(this, observer);
        }
    }

    @Override
    public void showNormalStatus() {

    }

    @Override
    public void showEmptyStatus() {

    }

    @Override
    public void showErrorStatus() {

    }

    @Override
    public void showLoadStatus() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void enableLoadMore(boolean enable) {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void finishRefresh() {

    }
}
