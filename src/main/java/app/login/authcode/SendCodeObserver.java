/*
 * Handles the reply to a send-code request. Success shows a toast and then starts the edit text's
 * countdown; failure shows only a toast.
 */
package app.login.authcode;

import com.nortenix.component_login.R;
import com.nortenix.component_login.widget.AuthCodeEditText;
import com.nortenix.component_login.widget.CountDownView;
import com.nortenix.frame.entity.request.RequestObserver;

import app.util.CommonUtils;
import app.ui.ToastHelper;

/**
 * 发送验证码观察者
 */
public class SendCodeObserver extends RequestObserver {
    public final AuthCodeEditText editText;

    public SendCodeObserver(AuthCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onRequestSuccess(Object data, String message) {
        ToastHelper.show(CommonUtils.getString(R.string.sms_send_success));
        CountDownView countDownView = editText.countDownView;
        // The countdown starts only after the server confirms the send.
        countDownView.startCountDown();
    }

    @Override
    public void onRequestFail(String message, String code) {
        // The server's message and code are not shown, and no countdown is started.
        ToastHelper.show(CommonUtils.getString(R.string.sms_send_fail));
    }
}
