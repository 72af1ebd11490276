/*
 * Left-item click handler for the category product list navigation bar: any left item click, at
 * any position, finishes the activity through the bar.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.widget.CategoryProductListNavigationBar;

import app.ui.navbar.DefaultNavigationBar;

public class CategoryNavigationClickListener implements DefaultNavigationBar.OnLeftItemClickListener {
    public final CategoryProductListNavigationBar bar;

    public CategoryNavigationClickListener(CategoryProductListNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onItemClick(View v, int position) {
        CategoryProductListNavigationBar.finishActivity(bar);
    }
}
