/*
 * Connects pull-to-refresh and load-more gestures to a RefreshRecyclerLayout's page counter and
 * data listener, passing true for a refresh and false for a load-more.
 */
package app.ui.refresh;

import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshLayoutListener extends RefreshListenerBase {
    public final RefreshRecyclerLayout layout;

    public RefreshLayoutListener(RefreshRecyclerLayout layout) {
        this.layout = layout;
    }

    // 刷新：页码回到起始页后请求数据
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        layout.pageNumber = layout.startPageNumber;
        if (layout.requestDataListener != null) {
            layout.requestDataListener.onRequestData(true, layout.pageNumber);
        }
    }

    // 加载更多：页码加一后请求数据
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances even when no listener is set. From start page 1, two load-mores
        // request pages 2 and 3, and a refresh goes back to 1.
        layout.pageNumber++;
        if (layout.requestDataListener != null) {
            layout.requestDataListener.onRequestData(false, layout.pageNumber);
        }
    }
}
