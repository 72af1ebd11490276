/*
 * Logs in with a phone number and an auth code. The validator enables the login button once both
 * fields pass. A click passes a network-check aspect, then a click-limit aspect, and then
 * submitLogin sends both values to the view model. The view model's event code routes the result.
 * A true login status caches the login and opens home. A false status opens the bind-invite-code
 * screen through a bridge call, and that call's success callback opens home with the same
 * LoginInfo.
 */
package com.nortenix.component_login.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import app.frame.callback.RunOnSuccess;
import app.ui.FormValidator;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;
import app.cache.MaxLengthInputFilter;
import app.login.listener.LoginActivityActionInvoker;
import app.login.listener.LoginActivityInvoker;
import app.login.viewmodel.LoginViewModel;

import com.nortenix.component_login.R;
import com.nortenix.component_login.widget.AuthCodeEditText;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.shape.ShapeButton;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录
 */
public class LoginActivity extends AppActivity<LoginViewModel> implements View.OnClickListener {
    public EditText            mPhoneNumberEdit;
    public AuthCodeEditText    mAuthCodeEdit;
    public ShapeButton         mLoginButton;

    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_login.ui.LoginActivity", "android.view.View", "v", "", "void"), 102);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initListener() {
        // 初始化输入验证器
        FormValidator.Builder builder = new FormValidator.Builder();
        builder.fields.add(mPhoneNumberEdit);
        // Validates the auth-code widget's inner EditText, not the wrapper.
        builder.fields.add(mAuthCodeEdit.getInputAuthCodeEdit());
        builder.listener = (available) -> {
            mLoginButton.setEnabled(available);
        };
        builder.build();

        mLoginButton.setOnClickListener(this);

        // 页面结果订阅
        viewModel.getEventLiveData().observe(this, (eventFactory) -> {
            LoginInfo data = (LoginInfo) eventFactory.getData();
            // Event codes other than the two below are ignored.
            switch (eventFactory.code) {
                case "RESULT_CODE_LOGIN_STATUS_TRUE":
                    navigationToHome(data);
                    break;
                case "RESULT_CODE_LOGIN_STATUS_FALSE":
                    navigateToBindInviteCode(data);
                    break;
            }
        });
    }

    @Override
    public void initView() {
        mPhoneNumberEdit = findViewById(R.id.login_input_phone_number_edit);
        mAuthCodeEdit = findViewById(R.id.login_input_auth_code_edit);
        mLoginButton = findViewById(R.id.login_btn);

        // The auth-code widget gets a reference to the phone field.
        mAuthCodeEdit.setInputPhoneNumberEdit(mPhoneNumberEdit);
        // Caps the phone input at 11 characters.
        mPhoneNumberEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(11)});

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @NetworkRequired
    @LimitClick
    @Override
    public void onClick(View v) {
        // 织入：先检查网络，再防重复点击，最后提交登录
        try {
            // Packs the activity, the view and the join point for the invoker chain; the state has
            // the same layout as in the other screens.
            Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            NetworkRequired annotation = LoginActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
            CheckNetAspect.aspectOf().checkNetwork(new LoginActivityActionInvoker(state).linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 防重复点击切面，由 {@link LoginActivityActionInvoker} 调用 */
    public static void onClickAspect(LoginActivity activity, View v, JoinPoint joinPoint) {
        Object[] state = {activity, v, joinPoint};
        // Only if the click-limit aspect lets the call through does the invoker reach submitLogin.
        LimitClickAspect.aspectOf().aroundLimitClick(new LoginActivityInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后提交登录，由 {@link LoginActivityInvoker} 调用 */
    public static void submitLogin(LoginActivity activity) {
        activity.submitLogin();
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        // Reads both fields at click time, after the validator has enabled the button.
        viewModel.login(mPhoneNumberEdit.getText().toString(), mAuthCodeEdit.getInputAuthCodeEditStr());
    }

    public void navigationToHome(LoginInfo loginInfo) {
        // The login is cached before the main screen opens, and loginInfo.seller must be non-null
        // for the shop id.
        LoginCache.markLoggedIn();
        LoginCache.saveLoginInfo(loginInfo);
        LoginCache.saveShopId(loginInfo.seller.id);
        CommonUtils.gotoMain(Activity.RESULT_OK);
        finish();
    }

    public final void navigateToBindInviteCode(LoginInfo loginInfo) {
        // Goes home with the same login info. BindInviteCodeActivity reports success only after a
        // bind event and reports an error otherwise.
        RunOnSuccess onSuccess = new RunOnSuccess(() -> {
            navigationToHome(loginInfo);
        });
        BridgeCall.Builder builder = BridgeCall.newBuilder("LOGIN");
        BridgeCall call = builder.call;
        call.action = "NAVIGATE_BIND_INVITE_CODE";
        // BindInviteCodeActivity reads this LoginInfo back under the same key.
        call.params.put("CC_NULL_KEY", loginInfo);
        BridgeCall builtCall = builder.build();
        // Set on the built call, so the success action that touches the UI runs on the main
        // thread.
        builtCall.callbackOnMainThread = true;
        builtCall.invokeAsync(onSuccess);
    }
}
