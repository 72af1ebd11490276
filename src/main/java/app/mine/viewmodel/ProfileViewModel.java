/*
 * View model for the profile page. It changes the avatar and the nickname on the server, and after
 * each success it writes the new value into the cached LoginInfo. Pages that read LoginCache then
 * show the new value. The avatar change takes two chained requests: the file is uploaded, and the
 * returned URL is then sent as the new avatar. Both operations show a toast on success and on
 * failure, and post a success event when they succeed.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.R;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.frame.entity.request.RequestResult;

import app.util.CommonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.my.api.MemberApi;
import app.ui.LoadingDialogTransformer;
import app.ui.LoginCache;
import app.ui.ToastHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * 个人信息ViewModel
 */
@SuppressWarnings("all")
public class ProfileViewModel extends BaseViewModel {
    public MemberApi repository;

    /**
     * 上传图片的名称
     */
    public String avatarUrl;

    public ProfileViewModel(Application application) {
        super(application);
        repository = new MemberApi();
    }

    /**
     * 通知服务器 更新头像
     *
     * @param file 上传的头像文件
     */
    public void uploadAvatar(File file) {
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.alter_success));
                String realAvatar = avatarUrl;
                LoginInfo loginInfo = LoginCache.getLoginInfo();
                // The cache is changed only when both the login info and its member are present.
                // The success event is posted either way.
                if (loginInfo != null && loginInfo.member != null) {
                    loginInfo.member.avatar = realAvatar;
                    LoginCache.saveLoginInfo(loginInfo);
                }
                getEventLiveData().post(EventFactory.success());
            }

            @Override
            public void onRequestFail(String err_code, String errorMsg) {
                ToastHelper.show(CommonUtils.getString(R.string.alter_fail));
            }
        };
        repository.uploadAvatarFile(file)
                .flatMap((Function) o -> {
                    RequestResult result = (RequestResult) o;
                    if (result.isSuccess()) {
                        avatarUrl = (String) result.getData();
                        return repository.updateAvatar(avatarUrl);
                    } else {
                        // 返回异常，以免进入onRequestSuccess回调
                        return Observable.error(new RuntimeException());
                    }
                }, false, Integer.MAX_VALUE)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    public void updateNickname(final String nickname) {
        // Nicknames over 10 characters are rejected with a toast before any request is made.
        if (nickname.length() > 10) {
            ToastHelper.show(CommonUtils.getString(R.string.nickname_not_more_than_ten));
            return;
        }
        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.alter_success));
                String realNickname = nickname;
                LoginInfo loginInfo = LoginCache.getLoginInfo();
                if (loginInfo != null && loginInfo.member != null) {
                    // Uses the nickname passed to this method, since the server response data is
                    // not read here.
                    loginInfo.member.nickname = realNickname;
                    LoginCache.saveLoginInfo(loginInfo);
                }
                getEventLiveData().post(EventFactory.success());
            }

            @Override
            public void onRequestFail(String err_code, String errorMsg) {
                ToastHelper.show(CommonUtils.getString(R.string.alter_fail));
            }
        };
        repository.updateNickname(nickname)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }
}
