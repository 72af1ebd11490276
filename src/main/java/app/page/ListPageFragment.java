/*
 * Base for paged list screens. initView finds the RefreshRecyclerLayout in fragment_app_list, and
 * initData forwards its refresh and load-more requests to loadData. The load-more and refresh
 * helpers pass straight through to that layout, and pageIndex records the last page requested.
 */
package app.page;

import app.frame.viewmodel.BaseViewModel;

import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;
import com.nortenix.framelibrary.R;

/**
 * 所有刷新列表页面基础框架
 */
public abstract class ListPageFragment<T extends BaseViewModel> extends BasePageFragment<T> {
    /**
     * 页码，从1开始
     */
    public int pageIndex = 1;

    /**
     * Set in initView; initData and the helpers dereference it, so initView must run first.
     */
    public RefreshRecyclerLayout recyclerLayout;

    /**
     * 加载数据
     */
    public abstract void loadData(boolean isRefresh, int pageIndex);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    @Override
    public void initData() {
        recyclerLayout.setOnRequestDataListener(new RefreshRecyclerLayout.OnRequestDataListener() {
            @Override
            public void onRequestData(boolean isRefresh, int pageIndex) {
                // Stored before loadData so that subclasses reading the field see the page being
                // requested.
                ListPageFragment.this.pageIndex = pageIndex;
                loadData(isRefresh, ListPageFragment.this.pageIndex);
            }
        });
    }

    @Override
    public void initView() {
        // Needs the fragment's view to exist already, because getView is dereferenced.
        recyclerLayout = getView().findViewById(R.id.app_list_rrl);
    }

    @Override
    public void onRetry() {
        // Retry restarts from page 1, with isRefresh passed as false.
        pageIndex = 1;
        loadData(false, pageIndex);
    }

    /**
     * 是否允许加载更多
     */
    @Override
    public void enableLoadMore(boolean enable) {
        recyclerLayout.setEnableLoadMore(enable);
    }

    @Override
    public void finishLoadMore() {
        recyclerLayout.finishLoadMore();
    }

    @Override
    public void finishRefresh() {
        recyclerLayout.finishRefresh();
    }
}
