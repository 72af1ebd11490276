/*
 * On click, hides the search history area of the held search activity, then clears the stored
 * search history through LoginCache. This keeps the hidden panel and the emptied cache in step.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.SearchProductActivity;

import app.ui.LoginCache;

public class SearchClearListener implements View.OnClickListener {

    public final SearchProductActivity activity;

    public SearchClearListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 隐藏历史记录搜索页
        activity.setHistoryVisible(View.GONE);
        // 清空搜索记录缓存
        LoginCache.clearSearchHistory();
    }
}
