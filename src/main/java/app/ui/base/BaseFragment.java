/*
 * A base Fragment that splits the lifecycle into fixed hooks for subclasses. In onCreate it passes
 * any arguments to handleArguments. onCreateView inflates getLayoutId into rootView and returns
 * whatever wrapRootView makes of it. After the activity is created it runs initView, initViewModel
 * and initData in that order, so views exist before the ViewModel is bound and data is requested
 * last. The ViewModel's load state is observed by a LoadingHelper built in the constructor.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nortenix.core.jetpack.helper.ViewModelFactory;

import app.frame.viewmodel.BaseViewModel;
import app.lib.core.mvvm.LoadingHelper;
import app.lib.core.mvvm.view.RefreshLoadListener;

/**
 * Fragment基类
 */
public abstract class BaseFragment<T extends BaseViewModel> extends Fragment implements RefreshLoadListener,PageView {

    public T viewModel;
    public View rootView;
    public LoadingHelper loadingHelper;

    public BaseFragment() {
        this.getClass().getSimpleName();
        loadingHelper = new LoadingHelper(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initAfterActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initOnCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * 取得layoutId
     */
    public abstract int getLayoutId();

    /**
     * 创建View
     */
    private View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView keeps the unwrapped layout, while the wrapped view is what the fragment
        // actually shows.
        rootView = inflater.inflate(getLayoutId(), null);
        return wrapRootView(rootView);
    }

    /**
     * 可在子类进行二次包裹重新返回
     */
    public abstract View wrapRootView(View view);

    /**
     * 在Fragment的onActivityCreated方法中执行后调用
     *
     * @param savedInstanceState Bundle?
     */
    private void initAfterActivityCreated(Bundle savedInstanceState) {
        // Fragment requires super.onActivityCreated to be called; it runs here, before the
        // subclass hooks.
        super.onActivityCreated(savedInstanceState);
        initView();
        initViewModel(savedInstanceState);
        initData();
    }

    /**
     * 在Fragment的onCreate方法中执行后调用
     *
     * @param savedInstanceState Bundle?
     */
    private void initOnCreate(Bundle savedInstanceState) {
        // The superclass onCreate likewise runs first, and arguments are handed over only when
        // present, so handleArguments never receives null.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
    }

    /**
     * 处理Arguments数据
     *
     * @param bundle Bundle
     */
    public void handleArguments(Bundle bundle) {

    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化ViewModel，应在此方法中完成ViewModel的bind和其它一些初始化工作
     *
     * @param savedInstanceState Bundle?
     */
    public void initViewModel(Bundle savedInstanceState) {
        // viewModel stays null when the factory yields none, and then no load-state observer is
        // registered.
        viewModel = ViewModelFactory.createByTypeArgument(this);
        if (viewModel != null) {
            viewModel.getLoadState().observe(this, loadingHelper);
        }
    }

    /**
     * 初始化数据，应在此调用viewModel的相关方法来获取数据
     */
    public abstract void initData();

    /**
     * onRetry and the load-more and refresh callbacks below do nothing here; subclasses override
     * the ones their page uses.
     */
    public void onRetry() {
    }

    /**
     * 加载更多操作
     *
     * @param enable 是否可用
     */
    @Override
    public void enableLoadMore(boolean enable) {

    }

    /**
     * 完成加载更多
     */
    @Override
    public void finishLoadMore() {

    }

    /**
     * 完成刷新
     */
    @Override
    public void finishRefresh() {

    }
}
