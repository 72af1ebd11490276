/*
 * Confirms an account already held in LoginCache. It shows that account's masked mobile number and
 * offers to continue or to switch to another account. Clicks pass only the click-limit aspect,
 * with no network check. The login button asks the view model to refresh the login status.
 * Switching accounts opens the login screen and closes this one. Any view-model event is taken as
 * success: it caches the login, adds the authorization header and opens home.
 */
package com.nortenix.component_login.ui;

import android.app.Activity;
import android.view.View;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;
import app.cache.PhoneValidator;
import app.login.listener.OauthActivityInvoker;
import app.login.viewmodel.LoginViewModel;

import com.nortenix.component_login.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 授权
 *
 */
public class OauthActivity extends AppActivity<LoginViewModel> implements View.OnClickListener {

    public ShapeTextView   mPhoneNumberView;
    public ShapeButton     mLoginButton;
    public ShapeTextView   mExchangeAccountView;

    /**
     * Describes onClick once, and each click wraps it into a join point.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("OauthActivity.java", OauthActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_login.ui.OauthActivity", "android.view.View", "v", "", "void"), 85);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_oauth;
    }

    @Override
    public void initListener() {
        mLoginButton.setOnClickListener(this);
        mExchangeAccountView.setOnClickListener(this);

        viewModel.getEventLiveData().observe(this, (eventFactory) -> {
            // Any event is treated as success, and its data must be a LoginInfo with a seller.
            navigationToHome((LoginInfo) eventFactory.getData());
        });
    }

    @Override
    public void initView() {
        mPhoneNumberView = findViewById(R.id.oauth_phone_number_tv);
        mLoginButton = findViewById(R.id.oauth_login_btn);
        mExchangeAccountView = findViewById(R.id.exchange_account_tv);

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitle(getString(R.string.oauth));
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);

        LoginInfo loginInfo = LoginCache.getLoginInfo();
        // Stays null when nothing is cached or the cached info has no member, and it is passed to
        // maskPhone as it is.
        String mobile = null;
        if (loginInfo != null) {
            LoginInfo.MemberBean member = loginInfo.member;
            if (member != null) {
                mobile = member.mobile;
            }
        }
        mPhoneNumberView.setText(PhoneValidator.maskPhone(mobile));
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // The invoker calls handleClick only when the click-limit aspect lets the call through.
        LimitClickAspect.aspectOf().aroundLimitClick(new OauthActivityInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后的点击处理，由 {@link OauthActivityInvoker} 调用 */
    public static void handleClick(OauthActivity activity, View v) {
        int id = v.getId();
        // The two checks are separate, but the ids differ, so at most one of them runs per click.
        if (id == R.id.oauth_login_btn) {
            activity.viewModel.refreshLoginStatus();
        }
        if (id == R.id.exchange_account_tv) {
            CommonUtils.gotoLogin();
            activity.finish();
        }
    }

    public void navigationToHome(LoginInfo loginInfo) {
        LoginCache.markLoggedIn();
        LoginCache.saveLoginInfo(loginInfo);
        LoginCache.saveShopId(loginInfo.seller.id);
        // Unlike the code-login screen, this also adds the authorization header before going home.
        AppHeadersInterceptor.getInstance().addAuthorizationHeader(loginInfo.authorization);
        CommonUtils.gotoMain(Activity.RESULT_OK);
        finish();
    }
}
