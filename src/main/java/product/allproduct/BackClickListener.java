/*
 * Navigation bar left-item handler that finishes the host activity of the given CartFragment, and
 * does nothing while hostActivity is null.
 */
package product.allproduct;

import android.app.Activity;
import android.view.View;

import app.ui.navbar.DefaultNavigationBar;

/**
 * 返回事件监听器
 */
class BackClickListener implements DefaultNavigationBar.OnLeftItemClickListener {

    private final CartFragment fragment;

    BackClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Activity pActivity = fragment.hostActivity;
        if (pActivity != null) {
            pActivity.finish();
        }
    }
}
