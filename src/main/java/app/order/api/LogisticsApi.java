/*
 * Requests shipping tracking for one order by posting its id as a JSON parameter and parsing the
 * reply into RequestResult of LogisticsInfo. The anonymous TypeToken subclass keeps the generic
 * type for Gson at runtime.
 */
package app.order.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_order.entity.LogisticsInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.http.request.JsonRequestBuilder;

import io.reactivex.Observable;

/**
 * 物流接口
 */
public class LogisticsApi {

    /**
     * 物流详情
     *
     * @param orderId 订单Id
     */
    public Observable<RequestResult<LogisticsInfo>> trackShipping(String orderId) {
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/shipping/tracking")
                .addParam("orderId", orderId);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult<LogisticsInfo>>() {
        });
    }
}
