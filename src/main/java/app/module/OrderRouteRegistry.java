/*
 * Registers the order module with the bridge under the name "ORDER" and maps its calls to order
 * activities. onCall passes the same call to CommonUtils.navigateIfAction once for each of seven
 * action names, and each name is paired with one activity class. The calls run in sequence, and
 * none of their results is checked.
 */
package app.module;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;
import com.nortenix.component_order.ui.activity.LogisticsActivity;
import com.nortenix.component_order.ui.activity.MyOrdersActivity;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import com.nortenix.component_order.ui.activity.OrderPayActivity;
import com.nortenix.component_order.ui.activity.PaySuccessActivity;
import com.nortenix.component_order.ui.activity.SubmitOrderActivity;

import app.bridge.BridgeComponent;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

/**
 * 订单模块路由注册
 */
public class OrderRouteRegistry implements BridgeComponent {
    @Override
    public String getName() {
        // Identifier this component reports to the bridge. It must stay the same for callers that
        // address the order module.
        return "ORDER";
    }

    @Override
    public boolean onCall(BridgeCall call) {
        // 提交订单
        CommonUtils.navigateIfAction(call, "NAVIGATE_SUBMIT_ORDER", SubmitOrderActivity.class);

        // 订单支付
        CommonUtils.navigateIfAction(call, "NAVIGATE_ORDER_PAY", OrderPayActivity.class);

        // 我的订单
        CommonUtils.navigateIfAction(call, "NAVIGATE_MY_ORDERS", MyOrdersActivity.class);

        // 订单详情
        CommonUtils.navigateIfAction(call, "NAVIGATE_ORDER_DETAIL", OrderDetailActivity.class);

        // 物流信息
        CommonUtils.navigateIfAction(call, "NAVIGATE_LOGISTICS", LogisticsActivity.class);

        // 评价订单
        CommonUtils.navigateIfAction(call, "NAVIGATE_EVALUATE_ORDER", EvaluateOrderActivity.class);

        // 支付成功
        CommonUtils.navigateIfAction(call, "NAVIGATE_PAY_SUCCESS", PaySuccessActivity.class);

        // The method always returns false, whichever action arrived, because no navigateIfAction
        // result feeds into it.
        return false;
    }
}
