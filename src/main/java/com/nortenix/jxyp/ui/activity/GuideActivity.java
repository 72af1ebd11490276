/*
 * Full-screen host for the guide: initView makes the status bar translucent with its dark mode
 * reapplied, then places one GuideFragment into guide_content_fl.
 */
package com.nortenix.jxyp.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cache.StatusBarUtil;
import app.ui.guide.GuideFragment;

import com.nortenix.frame.base.AppActivity;
import com.nortenix.jxyp.R;

public class GuideActivity extends AppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        StatusBarUtil.reapplyStatusBarDarkMode(this);
        StatusBarUtil.setTranslucentStatus(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier GuideFragment into this
        // container, so adding only when the container is empty keeps a second copy from stacking
        // on top.
        if (fragmentManager.findFragmentById(R.id.guide_content_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.guide_content_fl, new GuideFragment());
            transaction.commit();
        }
    }

    @Override
    public void initListener() {

    }
}
