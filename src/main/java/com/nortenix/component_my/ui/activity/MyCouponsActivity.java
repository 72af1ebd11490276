/*
 * Shows the user's coupons as three swipeable tabs, pairing a ViewPager of CouponListFragment
 * pages with an EasyIndicator tab strip and a transparent navigation bar. init asks the view model
 * to load coupons, and initView builds the pager, the indicator and the bar. The indicator is
 * handed the same ViewPager as the pages, so tab taps and swipes move together.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.widget.indicator.EasyIndicator;

import app.ui.indicator.TabIndicatorBuilder;
import app.ui.navbar.DefaultNavigationBar;
import app.view.adapter.TabPagerAdapter;
import app.my.activity.MyCouponsFinishListener;
import app.mine.coupon.CouponListFragment;
import app.mine.viewmodel.CouponViewModel;
import app.util.CommonUtils;

import java.util.ArrayList;

public class MyCouponsActivity extends AppActivity<CouponViewModel> {

    public EasyIndicator indicator;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_my_coupons;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        viewModel.loadCoupons();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        indicator = findViewById(R.id.my_coupons_indicator);
        viewPager = findViewById(R.id.my_coupons_vp);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages are added as indexes 0, 1 and 2, and the three titles below are added in the same
        // order (not used, used, expired). Page index and tab title must stay aligned whenever
        // either list changes.
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager, new ArrayList<Fragment>() {{
            add(CouponListFragment.newInstance(0));
            add(CouponListFragment.newInstance(1));
            add(CouponListFragment.newInstance(2));
        }}));
        // The colors map as follows: color_FF5900 goes to the builder's lineColor, color_C0CADF to
        // normalColor, and color_121C32 to selectedColor.
        int selectedColor = CommonUtils.getColor(R.color.color_FF5900);
        int normalColor = CommonUtils.getColor(R.color.color_C0CADF);
        int titleColor = CommonUtils.getColor(R.color.color_121C32);
        TabIndicatorBuilder indicatorBuilder = new TabIndicatorBuilder();
        indicatorBuilder.context = this;
        indicatorBuilder.indicator = indicator;
        indicatorBuilder.viewPager = viewPager;
        indicatorBuilder.lineColor = selectedColor;
        indicatorBuilder.normalColor = normalColor;
        indicatorBuilder.selectedColor = titleColor;
        indicatorBuilder.textSize = 14.0F;
        indicatorBuilder.addTitle(getString(R.string.not_used));
        indicatorBuilder.addTitle(getString(R.string.had_used));
        indicatorBuilder.addTitle(getString(R.string.expired));
        // Every field and all three titles are set before build() is called.
        indicatorBuilder.build();

        int transparent = CommonUtils.getColor(R.color.transparent);
        // The bar is transparent over the layout and has dark status-bar icons, a title and a back
        // arrow. Its left listener holds this activity.
        DefaultNavigationBar.DefaultNavigationBarBuilder navigationBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navigationBuilder.setTitleRes(R.string.my_coupon);
        navigationBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navigationBuilder.leftListener = new MyCouponsFinishListener(this);
        navigationBuilder.backgroundColor = transparent;
        navigationBuilder.setStatusBarColor(transparent);
        navigationBuilder.setDarkStatusIcon();
        // The bar instance is not stored; only its construction from the builder is used.
        new DefaultNavigationBar(navigationBuilder);
    }
}
