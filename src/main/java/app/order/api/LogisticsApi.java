package app.order.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_order.entity.LogisticsInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.shop.frame.net.HttpClient;
import app.shop.frame.net.request.JsonRequestBuilder;

import h.a.f_2;

/**
 * 物流接口
 */
public class LogisticsApi {

    /**
     * 物流详情
     *
     * @param orderId 订单Id
     */
    public f_2<RequestResult<LogisticsInfo>> trackShipping(String orderId) {
        // The order id is sent as a POST parameter, not as part of the path.
        JsonRequestBuilder jsonRequestBuilder = HttpClient.post("order/order/shipping/tracking")
                .addParam("orderId", orderId);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult<LogisticsInfo>>() {
        });
    }
}
