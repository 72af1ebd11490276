/*
 * Runs the login, token-refresh and invite-binding requests for the login screens and reports each
 * success as an event on the base view model's event LiveData. Every request is scheduled through
 * JsonUtils and wrapped in a lifecycle-bound loading dialog, and its observer is registered with
 * addDisposable. A login is two requests, the code login and then the invite-binding check, with
 * the LoginInfo from the first kept in a field so the final event can carry it.
 */
package app.login.viewmodel;

import android.app.Application;

import com.nortenix.component_login.R;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.cache.PhoneValidator;
import app.net.util.JsonUtils;
import app.login.api.LoginApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LoginViewModel extends BaseViewModel {

    public LoginApi loginApi = new LoginApi();
    /**
     * Set only by a successful login inside the flatMap and read when the status event is posted;
     * null until then.
     */
    public LoginInfo loginInfo;


    public LoginViewModel(Application application) {
        super(application);
    }

    public void login(String mobile, String code) {
        // An invalid number shows a toast and returns before any request is made.
        if (!PhoneValidator.isMobileNumber(mobile)) {// 校验手机号
            ToastHelper.show(CommonUtils.getString(R.string.please_input_correct_phone_number));
            return;
        }
        Observable observable =
                loginApi
                        .loginByCode(mobile, code)
                        .flatMap(new Function() {
                            @Override
                            public Object apply(Object o) {
                                RequestResult loginInfoRequestResult = (RequestResult) o;
                                if (loginInfoRequestResult.isSuccess()) {
                                    loginInfo = (LoginInfo) loginInfoRequestResult.getData();
                                    // The authorization is registered on the shared header
                                    // interceptor before the follow-up judgeBindInvite request is
                                    // returned.
                                    AppHeadersInterceptor.getInstance().addAuthorizationHeader(loginInfo.authorization);
                                    // 登录成功后，判断是否已绑定邀请码, 作为最终RequestResult结果返回
                                    return loginApi.judgeBindInvite(loginInfo.member.id);
                                } else {
                                    // A failed login becomes an error carrying the server message,
                                    // so the binding check is skipped.
                                    return Observable.error(new RuntimeException(loginInfoRequestResult.getMessage()));
                                }
                            }
                        }, false, Integer.MAX_VALUE)
                        .compose(JsonUtils.schedulerTransformer());
        RequestObserver observer = new RequestObserver() {
            // isBound is the Boolean data of judgeBindInvite: true posts
            // RESULT_CODE_LOGIN_STATUS_TRUE and false posts RESULT_CODE_LOGIN_STATUS_FALSE, both
            // with the stored loginInfo.
            @Override
            public void onRequestSuccess(Object isBound, String msg) {
                // 发送登录状态事件
                getEventLiveData().post(EventFactory.createWithCode(((Boolean) isBound).booleanValue() ? "RESULT_CODE_LOGIN_STATUS_TRUE" : "RESULT_CODE_LOGIN_STATUS_FALSE", loginInfo));
            }
        };

        observable.compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer); //将订阅添加到管理容器中
    }

    /**
     * 刷新登陆状态
     */
    public void refreshLoginStatus() {
        Observable observable = loginApi.refreshToken().compose(JsonUtils.schedulerTransformer());
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                // This local variable shadows the field, so a refresh posts the new LoginInfo
                // without updating this.loginInfo.
                LoginInfo loginInfo = (LoginInfo) data;
                getEventLiveData().post(EventFactory.createWithData(loginInfo));
            }
        };

        observable.compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 绑定邀请码
     */
    public void bindInviteCode(LoginInfo loginInfo, String inviteCode) {
        // loginInfo and its member must be non-null, since member.id is read while the request is
        // built.
        Observable observable = loginApi
                .bindInvite(loginInfo.member.id, inviteCode)
                .compose(JsonUtils.schedulerTransformer());

        RequestObserver observer = new RequestObserver() {

            // The response data is ignored; only an empty event is posted.
            @Override
            public void onRequestSuccess(Object aVoid, String message) {
                // 发送绑定邀请码的事件
                getEventLiveData().post(EventFactory.createEmpty());
            }
        };

        observable.compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }
}
