/*
 * Click handler that asks the bound AuthCodeEditText to request a verification code. The clicked
 * view passed to onClick is ignored.
 */
package app.login.authcode;

import android.view.View;

import com.nortenix.component_login.widget.AuthCodeEditText;

/**
 * 请求验证码点击事件
 */
public class AuthCodeClickListener implements View.OnClickListener {
    public final AuthCodeEditText editText;

    public AuthCodeClickListener(AuthCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        //请求验证码
        AuthCodeEditText.requestAuthCode(editText);
    }
}
