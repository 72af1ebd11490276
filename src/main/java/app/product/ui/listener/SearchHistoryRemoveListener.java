/*
 * Deletes the selected search history entry from both the cached history in LoginCache and the
 * activity's on-screen list. It then either hides the history area or refreshes the adapter.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.SearchProductActivity;

import app.ui.LoginCache;
import app.cache.MmkvStore;

import java.util.List;

public class SearchHistoryRemoveListener implements View.OnClickListener {

    public final SearchProductActivity activity;

    public SearchHistoryRemoveListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The entry text must be read before the list item is removed below; removing it first
        // would leave selectedPosition pointing at the next entry.
        String history = activity.historyList.get(activity.selectedPosition);
        List<String> cache = LoginCache.getSearchHistory();
        // With no cached history, only the on-screen list is updated.
        if (cache != null) {
            // Removal is by value, so a cache of [a, b, a] loses only its first "a".
            cache.remove(history);
            // An emptied cache is cleared entirely rather than stored as an empty JSON array.
            if (cache.size() == 0) {
                // 删除缓存
                LoginCache.clearSearchHistory();
            } else {
                // 缓存更新
                MmkvStore store = MmkvStore.getInstance();
                String json = LoginCache.gson.toJson(cache);
                store.mmkv.encode("SEARCH_HISTORY", json);
            }
        }
        activity.historyList.remove(activity.selectedPosition);
        if (activity.historyList.size() == 0) {
            // 隐藏历史记录搜索页
            activity.setHistoryVisible(View.GONE);
        } else {
            // 刷新已页面删除数据
            activity.historyAdapter.notifyDataChanged();
        }
    }
}
