package com.nortenix.component_order.ui.activity;

import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.shape.ShapeButton;

import app.util.CommonUtils;
import order.ui.listener.PaySuccessBackListener;
import app.aspect.LimitClick;
import app.ui.navbar.DefaultNavigationBar;

/**
 * Result page after payment; its only action returns to the first main tab.
 */
public class PaySuccessActivity extends AppActivity implements View.OnClickListener {

    public ShapeButton finishBtn;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_pay_success;
    }

    @Override
    public void initView() {
        finishBtn = findViewById(R.id.pay_finish_btn);
        // Click handling is registered here, so initListener has nothing left to do.
        finishBtn.setOnClickListener(this);
        int navBarColor = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder navBarBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navBarBuilder.setTitleRes(R.string.order_pay);
        navBarBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navBarBuilder.leftListener = new PaySuccessBackListener(this);
        navBarBuilder.backgroundColor = navBarColor;
        navBarBuilder.setStatusBarColor(navBarColor);
        navBarBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navBarBuilder);
    }

    @Override
    public void initListener() {

    }

    @LimitClick
    @Override
    public void onClick(View view) {
        // The tab switch is requested before finish so the user lands on tab 0. Every click means
        // finish, as the button is the only registered view.
        CommonUtils.switchMainTab(0);
        finish();
    }
}
