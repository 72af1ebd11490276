/*
 * Handles bridge calls for the component named "APP". The guide action goes to a shared helper,
 * and the main action opens MainActivity with an int extra and then answers the caller with a
 * success result. onCall returns false on every path.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortenix.jxyp.ui.activity.GuideActivity;
import com.nortenix.jxyp.ui.activity.MainActivity;

import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

public class AppRouteHandler implements BridgeComponent {
    @Override
    public String getName() {
        return "APP";
    }

    @Override
    public boolean onCall(BridgeCall call) {
        CommonUtils.navigateIfAction(call, "NAVIGATE_GUIDE", GuideActivity.class);    // 引导页

        if (call.action.equals("NAVIGATE_MAIN")) {

            // 预处理
            Bundle extras = new Bundle();
            // The CC_NULL_KEY parameter must be an Integer: a null value fails on unboxing and any
            // other type fails the cast.
            extras.putInt("KEY_DATA", (Integer) call.getParam("CC_NULL_KEY"));

            // 通用处理
            Context context = call.getContext();

            //  动作执行
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(extras);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK or Android rejects the launch.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

            //  结果返回
            BridgeCall.sendResult(call.callId, BridgeResult.success());
        }

        return false;
    }
}
