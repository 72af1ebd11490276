/*
 * Routes a bridge call to one of the login-area screens according to its action string, and names
 * itself "LOGIN" to the bridge. onCall returns true only for the two invite-code actions; the
 * login and oauth actions are handed to CommonUtils.navigateIfAction and then fall through to
 * false.
 */
package app.login;

import com.nortenix.component_login.ui.BindInviteCodeActivity;
import com.nortenix.component_login.ui.LoginActivity;
import com.nortenix.component_login.ui.OauthActivity;
import com.nortenix.component_login.ui.ScanInviteCodeActivity;

import app.bridge.BridgeComponent;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

/**
 * 登录页面、邀请码页面以及授权页面的跳转组件
 */
public class LoginNavigator implements BridgeComponent {

    @Override
    public boolean onCall(BridgeCall bridgeCall) {
        String navigateName = bridgeCall.action;
        CommonUtils.navigateIfAction(bridgeCall, "NAVIGATE_LOGIN", LoginActivity.class);

        // Action matching is exact and case-sensitive, via String.equals.
        if (navigateName.equals("NAVIGATE_BIND_INVITE_CODE")) {// 绑定邀请码
            BridgeCall.navigateTo(bridgeCall, BindInviteCodeActivity.class);
            return true;
        }
        if (navigateName.equals("NAVIGATE_SCAN_INVITE_CODE")) {// 扫二维码绑定邀请码
            BridgeCall.navigateTo(bridgeCall, ScanInviteCodeActivity.class);
            return true;
        }
        // 进入授权页面
        CommonUtils.navigateIfAction(bridgeCall, "NAVIGATE_OAUTH", OauthActivity.class);
        return false;
    }

    @Override
    public String getName() {
        return "LOGIN";
    }
}
