/*
 * Shows a product list for a value passed in by navigation, under a custom navigation bar placed
 * above the content. initView creates ProductListNavigationBar and inserts it ahead of the content
 * view. init shows the value in that bar and puts a ProductListFragment, which receives the value
 * as KEY_PARAM_1, into product_list_fl. initListener gives the bar a callback that holds this
 * activity.
 */
package com.nortenix.component_product.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nortenix.component_product.R;
import com.nortenix.component_product.widget.ProductListNavigationBar;
import com.nortenix.frame.base.AppActivity;

import app.util.CommonUtils;
import app.cache.StatusBarUtil;
import product.allproduct.ProductListFragment;
import app.component.bridge.core.call.BridgeCall;

public class ProductListActivity extends AppActivity {
    /**
     * Read from CC_NULL_KEY; it is shown as the bar's keyword and is the only input given to the
     * fragment.
     */
    public String productId;
    public ProductListNavigationBar navigationBar;
    public ProductListFragment productListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_product_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        productId = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
        // navigationBar is assigned only in initView, which must have run first.
        navigationBar.showKeyword(productId);
        // After the activity is recreated, the fragment manager has already restored the fragment
        // in product_list_fl; reusing it here, instead of adding another, keeps two lists from
        // stacking in the same container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.product_list_fl);
        if (restored instanceof ProductListFragment) {
            productListFragment = (ProductListFragment) restored;
            return;
        }
        ProductListFragment fragment = new ProductListFragment();
        Bundle arguments = new Bundle();
        // The value reaches the fragment only through its arguments bundle, under KEY_PARAM_1.
        arguments.putString("KEY_PARAM_1", productId);
        fragment.setArguments(arguments);
        productListFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.product_list_fl, productListFragment);
        transaction.commit();
    }

    @Override
    public void initListener() {
        navigationBar.setOnNavigationBarClickListener(new ProductListTabCallback(this));
    }

    @Override
    public void initView() {
        ProductListNavigationBar pageList = new ProductListNavigationBar(this);
        // The bar goes into the parent of android.R.id.content at index 0, so it comes before the
        // content view instead of inside the layout from getLayoutId.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content).getParent();
        parent.addView(pageList, 0);
        navigationBar = pageList;
        StatusBarUtil.setStatusBarDarkMode(this);
        StatusBarUtil.setStatusBarColor(this, CommonUtils.getColor(R.color.color_F7F9FC));
    }

    /**
     * 导航栏的排序标签经它找到本页的商品列表
     */
    public static class ProductListTabCallback implements ProductListNavigationBar.OnNavigationBarClickListener {
        public final ProductListActivity activity;

        public ProductListTabCallback(ProductListActivity activity) {
            this.activity = activity;
        }
    }
}
