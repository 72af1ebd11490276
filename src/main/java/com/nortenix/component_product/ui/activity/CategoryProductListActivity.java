/*
 * Shows the products of one Category, passed as a navigation parameter through BridgeCall, below a
 * custom navigation bar. initView builds the bar and inserts it into the parent of the content
 * view. init then reads the category, sets the bar's title from it, and either reuses a restored
 * ProductListFragment or adds a new one built from the category id. initListener attaches a
 * callback that holds this activity to the bar.
 */
package com.nortenix.component_product.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nortenix.component_product.R;
import product.allproduct.ProductListFragment;
import com.nortenix.component_product.widget.CategoryProductListNavigationBar;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.Category;

import app.component.bridge.core.call.BridgeCall;

public class CategoryProductListActivity extends AppActivity {

    public CategoryProductListNavigationBar mNavigationBar;
    public Category mCategory;
    public ProductListFragment mProductListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_category_product_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mCategory = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
        // Relies on initView having already run, because mNavigationBar is created there.
        mNavigationBar.setTitle(mCategory.name);

        // After recreation the FragmentManager restores the earlier fragment into this container;
        // reusing it keeps mProductListFragment pointing at the instance on screen instead of
        // adding a duplicate.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.category_product_list_fl);
        if (restored instanceof ProductListFragment) {
            mProductListFragment = (ProductListFragment) restored;
        } else {
            // Only the category id reaches the fragment; the name is used just for the title.
            mProductListFragment = ProductListFragment.newInstance(mCategory.id);

            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.category_product_list_fl, mProductListFragment);
            beginTransaction.commit();
        }
    }

    @Override
    public void initView() {
        mNavigationBar = new CategoryProductListNavigationBar(this);

        // Index 0 in the parent of android.R.id.content places the bar before the content frame,
        // outside the layout from getLayoutId.
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content).getParent();
        contentParent.addView(mNavigationBar, 0);
    }

    @Override
    public void initListener() {
        // The callback gets this activity, so it can reach mProductListFragment when the bar
        // reports a click.
        mNavigationBar.setOnNavigationBarClickListener(new CategoryTabCallback(this));
    }

    /**
     * 导航栏的排序标签经它找到本页的商品列表
     */
    public static class CategoryTabCallback implements CategoryProductListNavigationBar.OnNavigationBarClickListener {
        public final CategoryProductListActivity activity;

        public CategoryTabCallback(CategoryProductListActivity activity) {
            this.activity = activity;
        }
    }

}
