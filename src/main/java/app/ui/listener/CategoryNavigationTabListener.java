/*
 * Sort-tab handler for the category product list that drives the activity's product list fragment.
 * Selecting tab 0 clears the filter and reloads page 1. Selecting tab 1 sorts by sales and tab 2
 * by price, both starting descending. Reselecting tab 1 or 2 toggles that tab's sortState and
 * reloads in the direction it now shows. A bar without a listener ignores all tab events.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.CategoryProductListActivity.CategoryTabCallback;
import com.nortenix.component_product.widget.CategoryProductListNavigationBar;
import com.nortenix.ui.tab.TabsNavigationBar.TabChangeListener;

import product.allproduct.ProductListFragment;

public class CategoryNavigationTabListener implements TabChangeListener {
    public final CategoryProductListNavigationBar bar;

    public CategoryNavigationTabListener(CategoryProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onTabSelected(View v, int tabIndex) {
        if (bar.listener == null) {
            return;
        }
        if (tabIndex == 0) {
            // 综合排序：清除排序条件并从第一页重新加载
            ProductListFragment fragment = ((CategoryTabCallback)bar.listener).activity.mProductListFragment;
            // The page is reset before the filter is cleared, so the reload starts from page 1
            // with no sort key or value.
            fragment.pageIndex = 1;
            fragment.filterKey = null;
            fragment.filterValue = null;
            fragment.loadData(false, fragment.pageIndex);
        } else if (tabIndex == 1) {
            ((CategoryTabCallback)bar.listener).activity.mProductListFragment.reloadWithFilter("sales", "DESC");
        } else if (tabIndex == 2) {
            ((CategoryTabCallback)bar.listener).activity.mProductListFragment.reloadWithFilter("price", "DESC");
        }
    }

    @Override
    public void onTabReselected(View v, int tabIndex) {
        if (bar.listener == null) {
            return;
        }

        // toggleSort runs before sortState is read. So a state of 1 becomes 2 and the reload is
        // ascending, and the next reselect goes back to 1 and descending.
        if (tabIndex == 1) {
            bar.secondTab.toggleSort();
            ((CategoryTabCallback)bar.listener).activity.mProductListFragment.reloadWithFilter("sales", bar.secondTab.sortState == 1 ? "DESC" : "ASC");
        }

        if (tabIndex == 2) {
            bar.thirdTab.toggleSort();
            ((CategoryTabCallback)bar.listener).activity.mProductListFragment.reloadWithFilter("price", bar.thirdTab.sortState == 1 ? "DESC" : "ASC");
        }
    }
}
