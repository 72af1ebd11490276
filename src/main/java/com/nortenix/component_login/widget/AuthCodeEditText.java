/*
 * Composite input for an SMS verification code: it inflates a code field plus a countdown trigger,
 * limits the code to six characters, and requests a code for the number in a phone field supplied
 * from outside. A click on the countdown view goes to AuthCodeClickListener. The static
 * requestAuthCode entry leads into getAuthCode, which validates the phone text before subscribing
 * a SendCodeObserver to the LoginApi request. That observer is kept so the ON_DESTROY handler can
 * dispose it.
 */
package com.nortenix.component_login.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nortenix.component_login.R;
import com.nortenix.frame.entity.request.RequestObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.login.api.LoginApi;
import app.login.authcode.AuthCodeClickListener;
import app.login.authcode.CountDownStateListener;
import app.login.authcode.SendCodeObserver;
import app.cache.MaxLengthInputFilter;
import app.cache.PhoneValidator;
import app.ui.ToastHelper;
import app.util.CommonUtils;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 输入验证码控件
 * </pre>
 */

public class AuthCodeEditText extends LinearLayout implements LifecycleObserver {
    public Lifecycle lifecycle;
    public LoginApi authService = new LoginApi();
    /**
     * Holds the observer of the most recent code request; each new request overwrites it, so only
     * the latest one is disposed on destroy.
     */
    public RequestObserver disposable;

    public EditText inputAuthCodeEdit;
    public CountDownView countDownView;

    /**
     * Set from outside via setInputPhoneNumberEdit; while it is null, code requests do nothing.
     */
    public EditText inputPhoneNumberEdit;

    public AuthCodeEditText(Context context) {
        this(context, null);
    }

    public AuthCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context must be a LifecycleOwner, otherwise this cast throws ClassCastException when
        // the view is created.
        lifecycle = ((LifecycleOwner) context).getLifecycle();
        // 生命周期绑定
        lifecycle.addObserver(this);

        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // lookups below search that tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_widget_auto_code_edit_text, this);

        inputAuthCodeEdit = (EditText) view.findViewById(R.id.input_auth_code_edit);

        countDownView = (CountDownView) view.findViewById(R.id.get_auth_code_tv);

        // 输入验证码长度
        inputAuthCodeEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(6)});

        countDownView.setOnClickListener(new AuthCodeClickListener(this));

        countDownView.setOnCountDownListener(new CountDownStateListener(this));
    }

    public void setInputPhoneNumberEdit(EditText inputPhoneNumberEdit) {
        this.inputPhoneNumberEdit = inputPhoneNumberEdit;
    }

    /** 请求验证码（{@link AuthCodeClickListener} 调用） */
    public static void requestAuthCode(AuthCodeEditText editText) {
        editText.getAuthCode();
    }

    /**
     * 获取验证码入口
     */
    private void getAuthCode() {
        if (inputPhoneNumberEdit == null) {
            return;
        }

        String phoneNumber = inputPhoneNumberEdit.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            // 请输入手机号
            ToastHelper.show(CommonUtils.getString(R.string.please_input_phone_number));
            return;
        }

        // Empty text is handled first so the user gets the missing-number message rather than the
        // format message.
        if (!PhoneValidator.isMobileNumber(phoneNumber)) {
            // 手机号格式不正确
            ToastHelper.show(CommonUtils.getString(R.string.please_input_correct_phone_number));
            return;
        }

        Observable request = authService.requestSmsCode(phoneNumber);
        SendCodeObserver observer = new SendCodeObserver(this);
        request.subscribe(observer);
        disposable = observer;
    }

    public EditText getInputAuthCodeEdit() {
        return inputAuthCodeEdit;
    }

    public String getInputAuthCodeEditStr() {
        return inputAuthCodeEdit.getText().toString();
    }

    /**
     * 页面释放时取消网络订阅
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
