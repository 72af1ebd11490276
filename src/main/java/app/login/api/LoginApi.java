/*
 * Builds the HTTP requests for SMS login, token refresh and invite-code binding, each returned as
 * an Observable of RequestResult parsed through a Gson type token. requestSmsCode is a two-step
 * chain: it fetches a random string from the token endpoint and feeds it to sendSmsCode, which
 * signs it. refreshToken takes its member id and mobile from LoginCache, so it reflects whatever
 * login LoginCache currently holds.
 */
package app.login.api;

import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.http.request.RequestBuilder;
import app.net.util.JsonUtils;
import app.ui.LoginCache;
import app.util.CommonUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LoginApi {
    /**
     * 获取短信 TOKEN 并发送短信验证码
     *
     * @param mobile 手机号
     */
    public Observable<RequestResult> requestSmsCode(final String mobile) {

        // First step: the response data, parsed as a String by StringResultType, is the rand_str
        // later sent and signed by sendSmsCode.
        RequestBuilder builder = HttpClient.get("plugins/sms/token");
        builder.param("mobile", mobile);

        return builder
                .execute(new StringResultType(this))
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        RequestResult result = (RequestResult) o;
                        if (result.isSuccess()) {
                            return sendSmsCode(mobile, (String) result.getData());
                        } else {
                            return Observable.error(new RuntimeException());
                        }
                    }
                }, false, Integer.MAX_VALUE)
                .compose(JsonUtils.schedulerTransformer());
    }

    /**
     * 发送短信验证码
     */
    public final Observable<RequestResult> sendSmsCode(String mobile, String rand_str) {
        // random and token must come from the same rand_str. token is CommonUtils.md5 applied twice to it,
        // and the raw rand_str is sent as random.
        String token = CommonUtils.md5(CommonUtils.md5(rand_str));
        RequestBuilder builder = HttpClient.post("plugins/sms/send");
        builder.param("mobile", mobile);
        builder.param("random", rand_str);
        builder.param("token", token);
        builder.param("type", 1);

        return builder.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 登录
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public Observable<RequestResult<LoginInfo>> loginByCode(String mobile, String code) {
        RequestBuilder builder = HttpClient.post("member/member/login/code");
        builder.param("mobile", mobile);
        builder.param("code", code);
        // locationTypeEnum is fixed at "unknown" for every code login.
        builder.param("locationTypeEnum", "unknown");
        return builder.execute(new TypeToken<RequestResult<LoginInfo>>() {
        });
    }

    /**
     * 刷新登录状态
     */
    public Observable<RequestResult<LoginInfo>> refreshToken() {
        RequestBuilder builder = HttpClient.get("member/member/token/refresh");
        builder.param("id", LoginCache.getMemberId());
        // Null-safe lookups: with no cached login info or no member, mobile is passed as null
        // instead of throwing.
        LoginInfo loginInfo = LoginCache.getLoginInfo();
        LoginInfo.MemberBean memberBean = loginInfo == null ? null : loginInfo.member;
        builder.param("mobile", memberBean == null ? null : memberBean.mobile);

        return builder.execute(new TypeToken<RequestResult<LoginInfo>>() {
        });
    }

    /**
     * 绑定邀请码
     *
     * @param memberId       会员 id
     * @param invitationCode 邀请码
     */
    public Observable<RequestResult> bindInvite(String memberId, String invitationCode) {
        // Returns an untyped RequestResult; LoginViewModel only reacts to success and ignores its
        // data.
        RequestBuilder requestBuilder = HttpClient.post("whale/customer/bind/invite");
        requestBuilder.param("memberId", memberId);
        requestBuilder.param("invitationCode", invitationCode);
        return requestBuilder.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 判断邀请码绑定状态
     *
     * @param memberId 会员 id
     */
    public Observable<RequestResult<Boolean>> judgeBindInvite(String memberId) {
        // The Boolean data says whether the member already has an invite code bound;
        // LoginViewModel maps it to a login status event.
        RequestBuilder requestBuilder = HttpClient.get("whale/customer/judge/bind/invite");
        requestBuilder.param("memberId", memberId);
        return requestBuilder.execute(new TypeToken<RequestResult<Boolean>>() {
        });
    }
}
