/*
 * Shows the payment-success page with one finish button that returns the user to the first main
 * tab. A click on the button goes through LimitClickAspect, which decides whether
 * PaySuccessInvoker runs. That invoker calls finishToHome, which switches the main tab and then
 * closes this activity.
 */
package com.nortenix.component_order.ui.activity;

import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.shape.ShapeButton;

import app.util.CommonUtils;
import order.ui.listener.PaySuccessBackListener;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import order.ui.listener.PaySuccessInvoker;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PaySuccessActivity extends AppActivity implements View.OnClickListener {

    public ShapeButton finishBtn;

    /**
     * Built once in the static block and wrapped into a fresh join point on every click.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("PaySuccessActivity.java", PaySuccessActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_order.ui.activity.PaySuccessActivity", "android.view.View", "view", "", "void"), 62);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_pay_success;
    }

    @Override
    public void initView() {
        finishBtn = findViewById(R.id.pay_finish_btn);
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

    /**
     * Nothing is wired here, because initView already sets the only click listener on finishBtn.
     */
    @Override
    public void initListener() {

    }

    @LimitClick
    @Override
    public void onClick(View view) {
        // 织入：防重复点击
        Object[] state = {this, view, Factory.makeJP(onClickJoinPoint, this, this, view)};
        // The view id is not checked, so any view wired to this listener leads home; only
        // finishBtn is wired, in initView.
        LimitClickAspect.aspectOf().aroundLimitClick(new PaySuccessInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后回到首页，由 {@link PaySuccessInvoker} 调用 */
    public static void finishToHome(PaySuccessActivity activity) {
        activity.finishToHome();
    }

    private void finishToHome() {
        // Index 0 selects the first main tab, and finish then removes this page.
        CommonUtils.switchMainTab(0);
        finish();
    }
}
