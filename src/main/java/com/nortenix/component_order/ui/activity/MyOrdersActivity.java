/*
 * Shows the user's orders as five swipeable tabs. initView builds five order-list fragments and a
 * title indicator bound to the same ViewPager, then a transparent navigation bar whose back arrow
 * uses MyOrdersBackListener. init then selects the starting tab from a navigation parameter. init
 * uses viewPager, which only initView assigns, so initView must have run before init.
 */
package com.nortenix.component_order.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_order.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.widget.indicator.EasyIndicator;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import app.view.adapter.TabPagerAdapter;
import order.ui.listener.MyOrdersBackListener;
import app.order.cancel.CancelOrderFragment;
import app.ui.indicator.TabIndicatorBuilder;
import app.ui.navbar.DefaultNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */
public class MyOrdersActivity extends AppActivity {

    public EasyIndicator indicator;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_my_orders;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 切换的tab
        int tabIndex = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", Integer.valueOf(0)).intValue();
        // A missing parameter falls back to 0, the first tab; false skips the page-change
        // animation, and ViewPager clamps an index outside 0 to 4.
        viewPager.setCurrentItem(tabIndex, false);
    }

    @Override
    public void initView() {
        indicator = findViewById(R.id.my_orders_indicator);
        viewPager = findViewById(R.id.my_orders_vp);

        // Fragment
        List<Fragment> entities = new ArrayList<>();
        // Fragment order fixes tab order: index 0 gets a null argument and indices 1 to 4 get "1"
        // to "4", and the tab index read in init selects from this list.
        entities.add(CancelOrderFragment.newInstance(null));
        entities.add(CancelOrderFragment.newInstance("1"));
        entities.add(CancelOrderFragment.newInstance("2"));
        entities.add(CancelOrderFragment.newInstance("3"));
        entities.add(CancelOrderFragment.newInstance("4"));
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), entities));

        // 指示器
        TabIndicatorBuilder indicatorBuilder = new TabIndicatorBuilder();
        indicatorBuilder.context = this;
        indicatorBuilder.indicator = indicator;
        indicatorBuilder.viewPager = viewPager;
        indicatorBuilder.lineColor = CommonUtils.getColor(R.color.color_FF5900);
        indicatorBuilder.normalColor = CommonUtils.getColor(R.color.color_707C96);
        indicatorBuilder.selectedColor = CommonUtils.getColor(R.color.color_121C32);
        indicatorBuilder.textSize = 14;

        // Titles are added in the same order as the fragments, so title n labels fragment n;
        // adding or removing a tab means changing both lists together.
        indicatorBuilder.addTitle(getString(R.string.all));
        indicatorBuilder.addTitle(getString(R.string.orders_pay));
        indicatorBuilder.addTitle(getString(R.string.orders_send));
        indicatorBuilder.addTitle(getString(R.string.orders_take));
        indicatorBuilder.addTitle(getString(R.string.orders_evaluate));
        indicatorBuilder.build();

        // 标题栏
        int color = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder navigationBarBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navigationBarBuilder.setTitleRes(R.string.my_orders);                   // 标题
        navigationBarBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);       // 左侧返回按钮
        navigationBarBuilder.leftListener = new MyOrdersBackListener(this); // 返回事件
        navigationBarBuilder.backgroundColor = color;                           // 背景颜色
        navigationBarBuilder.setStatusBarColor(color);                          // 状态栏颜色
        navigationBarBuilder.setDarkStatusIcon();
        // The builder's settings take effect when the bar is constructed here; the bar instance
        // itself is not kept.
        new DefaultNavigationBar(navigationBarBuilder);
    }

    @Override
    public void initListener() {

    }
}
