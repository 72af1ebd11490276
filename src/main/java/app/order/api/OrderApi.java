/*
 * Wraps the order endpoints for paged listing, cancel, confirm receipt, detail and repurchase.
 * Each method builds a GET or JSON POST through HttpClient and returns an Observable that Gson
 * parses into a RequestResult through a TypeToken. The member id used by the calls is read from
 * LoginCache once, when the object is created, and is not refreshed afterwards.
 */
package app.order.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.http.HttpClient;
import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;

import io.reactivex.Observable;

import java.util.List;

/**
 * 订单接口
 */
public class OrderApi {

    // 会员ID
    public String memberId = LoginCache.getMemberId();

    /**
     * 获取会员所有订单(分页)
     *
     * @param pageNumber 页码
     * @param type       订单类型
     */
    public Observable<RequestResult<List<OrderInfo>>> fetchMemberOrders(int pageNumber, String type) {
        // Page size is fixed at 20, so callers choose only the page number and the type filter.
        GetRequest getRequest = HttpClient.get("whale/order/member/all")
                .addParam("pageNumber", pageNumber)
                .addParam("type", type)
                .addParam("memberId", memberId)
                .addParam("pageSize", 20);
        return getRequest.execute(new TypeToken<RequestResult<List<OrderInfo>>>() {
        });
    }

    /**
     * 取消订单
     *
     * @param orderId 订单Id
     */
    public Observable<RequestResult> cancelOrder(String orderId) {
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/cancel")
                .addParam("orderId", orderId)
                .addParam("memberId", memberId);
        // Cancel and confirm parse into an untyped RequestResult, so callers get only the status
        // and message.
        return jsonRequestBuilder.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 确认收货
     *
     * @param orderId 订单Id
     */
    public Observable<RequestResult> confirmOrder(String orderId) {
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/confirm")
                .addParam("orderId", orderId)
                .addParam("memberId", memberId);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 订单详情
     *
     * @param orderId 订单Id
     */
    public Observable<RequestResult<OrderInfo>> getOrderDetail(String orderId) {
        // The order id is appended to the path, and unlike the other calls no member id is sent.
        return HttpClient.get("order/order/" + orderId).execute(new TypeToken<RequestResult<OrderInfo>>() {
        });
    }

    /**
     * 再次购买
     *
     * @param orderId 订单ID
     */
    public Observable<RequestResult> repurchaseOrder(String orderId) {
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/repurchase")
                .addParam("orderId", orderId)
                .addParam("memberId", memberId)
                .addParam("platform", 2);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult>() {
        });
    }
}
