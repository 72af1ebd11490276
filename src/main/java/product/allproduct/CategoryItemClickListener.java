/*
 * Navigation bar right-item handler that switches the given CartFragment's manage mode on each
 * tap.
 */
package product.allproduct;

import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

/**
 * 导航栏右侧条目点击事件
 */
class CategoryItemClickListener implements DefaultNavigationBar.OnRightItemClickListener {

    private final CartFragment fragment;

    CategoryItemClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        fragment.toggleManageMode();
    }
}
