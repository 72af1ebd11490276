/*
 * List activity base that uses a fixed layout holding a RefreshRecyclerLayout. It forwards refresh
 * and load-more requests to loadData with a page number. The load-more and finish callbacks drive
 * the refresh layout directly.
 */
package com.nortenix.frame.base;

import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;
import com.nortenix.framelibrary.R;

import app.frame.viewmodel.BaseViewModel;

/**
 * 列表Activity基类
 */
public abstract class AppListActivity<T extends BaseViewModel> extends AppActivity<T> {

    /** 刷新组件{@link RefreshRecyclerLayout} */
    public RefreshRecyclerLayout refreshLayout;

    @Override
    public void enableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /** 加载布局文件 */
    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRequestDataListener(new RefreshRecyclerLayout.OnRequestDataListener() {
            @Override
            public void onRequestData(boolean isLoadMore, int nextPage) {
                // The page chosen by the refresh layout is stored before loading, so later code
                // sees the page being fetched.
                page = nextPage;
                loadData(isLoadMore, page);
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout = (RefreshRecyclerLayout) findViewById(R.id.app_list_rrl);
    }

    /** 加载数据 */
    public abstract void loadData(boolean isLoadMore, int page);

    /** 页码 */
    public int page = 1;

    @Override
    public void requestData() {
        // requestData, which is also the retry action, restarts from page 1 as a request that is
        // not load-more.
        page = 1;
        loadData(false, page);
    }
}
