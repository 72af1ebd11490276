/*
 * Bridge component named MY that maps action strings to screens of this module and also hands out
 * a MyFragment. onCall first runs six navigateIfAction checks and ignores their results. It then
 * runs an if-chain that navigates for four nickname and address actions and returns true. Finally
 * it runs a web check.
 */
package app.my;

import com.nortenix.component_my.ui.activity.AddAddressActivity;
import com.nortenix.component_my.ui.activity.AlterAddressActivity;
import com.nortenix.component_my.ui.activity.AlterNicknameActivity;
import com.nortenix.component_my.ui.activity.FeedbackActivity;
import com.nortenix.component_my.ui.activity.MyAddressActivity;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;
import com.nortenix.component_my.ui.activity.MyCouponsActivity;
import com.nortenix.component_my.ui.activity.PersonalInfoActivity;
import com.nortenix.component_my.ui.activity.SettingActivity;
import com.nortenix.component_my.ui.activity.UpdateActivity;
import com.nortenix.component_my.ui.activity.WebActivity;

import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import app.mine.coupon.MyFragment;

public class MyRouteHandler implements BridgeComponent {

    @Override
    public boolean onCall(BridgeCall call) {
        // These checks run for every call, even one the chain below handles. Their outcome never
        // changes the return value, so onCall returns false for these six actions.
        CommonUtils.navigateIfAction(call, "NAVIGATE_PERSONAL_INFO", PersonalInfoActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_MY_COLLECTION", MyCollectionActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_MY_COUPONS", MyCouponsActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_FEEDBACK", FeedbackActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_SETTING", SettingActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_UPDATE", UpdateActivity.class);

        // Actions are compared with equals, so matching is exact and case-sensitive; only these
        // four branches return true.
        if (call.action.equals("NAVIGATE_ALTER_NICKNAME")) {
            BridgeCall.navigateTo(call, AlterNicknameActivity.class);
            return true;
        } else if (call.action.equals("NAVIGATE_MY_ADDRESS")) {
            BridgeCall.navigateTo(call, MyAddressActivity.class);
            return true;
        } else if (call.action.equals("NAVIGATE_ADD_ADDRESS")) {
            BridgeCall.navigateTo(call, AddAddressActivity.class);
            return true;
        } else if (call.action.equals("NAVIGATE_ALTER_ADDRESS")) {
            BridgeCall.navigateTo(call, AlterAddressActivity.class);
            return true;
        } else if (call.action.equals("GET_MY_FRAGMENT")) {
            // GET_MY_FRAGMENT hands the fragment back through call.callId instead of navigating, then
            // falls through to the web check and returns false.
            BridgeCall.sendResult(call.callId, BridgeResult.success(new MyFragment()));
        }
        // Reached by every action outside the four returning branches, including GET_MY_FRAGMENT
        // and the six actions above.
        CommonUtils.navigateIfAction(call, "NAVIGATE_WEB", WebActivity.class);
        return false;
    }

    @Override
    public String getName() {
        return "MY";
    }
}
