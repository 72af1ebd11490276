package com.nortenix.component_login.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.aspect.LimitClick;
import app.aspect.NetworkRequired;
import app.frame.callback.RunOnSuccess;
import app.ui.FormValidator;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;
import app.cache.MaxLengthInputFilter;
import app.login.viewmodel.LoginViewModel;

import com.nortenix.component_login.R;
import com.nortenix.component_login.widget.AuthCodeEditText;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.shape.ShapeButton;

import f.d.b.a.a.a_2;
import f.i.a.a.s0.i_2;

/**
 * 登录
 */
public class LoginActivity extends AppActivity<LoginViewModel> implements View.OnClickListener {
    public EditText            mPhoneNumberEdit;
    public AuthCodeEditText    mAuthCodeEdit;
    public ShapeButton         mLoginButton;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initListener() {
        // 初始化输入验证器
        FormValidator.Builder builder = new FormValidator.Builder();
        builder.fields.add(mPhoneNumberEdit);
        builder.fields.add(mAuthCodeEdit.getInputAuthCodeEdit());
        // Login is enabled only while both the phone and auth code fields are valid.
        builder.listener = (available) -> {
            mLoginButton.setEnabled(available);
        };
        builder.build();

        mLoginButton.setOnClickListener(this);

        // 页面结果订阅
        mViewModel.getResultLiveData().a(this, (eventFactory) -> {
            LoginInfo data = (LoginInfo) eventFactory.getData();
            // Result codes other than these two are ignored.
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

        mAuthCodeEdit.setInputPhoneNumberEdit(mPhoneNumberEdit);
        // Limits phone input to 11 characters. setFilters replaces any filters already set on the
        // field.
        mPhoneNumberEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(11)});

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @NetworkRequired
    @LimitClick
    @Override
    public void onClick(View v) {
        submitLogin();
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        mViewModel.login(mPhoneNumberEdit.getText().toString(), mAuthCodeEdit.getInputAuthCodeEditStr());
    }

    /**
     * loginInfo and its seller must not be null. The login state is saved before the screen
     * closes.
     */
    public void navigationToHome(LoginInfo loginInfo) {
        LoginCache.markLoggedIn();
        LoginCache.saveLoginInfo(loginInfo);
        LoginCache.saveShopId(loginInfo.seller.id);
        i_2.d(Activity.RESULT_OK);
        finish();
    }

    /**
     * Opens the invite code screen with loginInfo under "CC_NULL_KEY". Login only completes
     * through onSuccess, once that call succeeds.
     */
    public final void navigateToBindInviteCode(LoginInfo loginInfo) {
        RunOnSuccess onSuccess = new RunOnSuccess(() -> {
            navigationToHome(loginInfo);
        });
        a_2.b builder = a_2.b("LOGIN");
        a_2 call = builder.a;
        call.h = "NAVIGATE_BIND_INVITE_CODE";
        a_2.a(call).put("CC_NULL_KEY", loginInfo);
        a_2 builtCall = builder.a();
        builtCall.m = true;
        builtCall.c(onSuccess);
    }
}
