/*
 * Covers the checkout flow against the order service. It pretreats the selected cart items,
 * submits the order with coupons and buyer details, fetches payment parameters, and reports that
 * payment is under way. Each call is an HttpClient GET or JSON POST whose reply Gson parses into a
 * RequestResult through a TypeToken. The member id is captured in the constructor, so an instance
 * keeps whatever id was current when it was built. Create a new instance after the login changes.
 */
package app.order.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_order.entity.OrderPay;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;
import com.nortenix.component_order.entity.SubmitOrderInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.http.HttpClient;
import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;

import io.reactivex.Observable;

/**
 * 订单提交接口
 */
public class OrderSubmitApi {

    /**
     * 订单预处理
     *
     * @param cartItemIds      购物车Id列表
     * @param addressId        收货地址Id
     * @param deliveryBranchId 配送网点Id
     */
    public Observable<RequestResult<OrderPretreatmentInfo>> pretreatOrder(String cartItemIds, String addressId, String deliveryBranchId) {
        // cartItemIds is passed as one string rather than a list, and isWhale is always true for
        // pretreatment.
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/pretreatment")
                .addParam("memberId", memberId)
                .addParam("cartItemIds", cartItemIds)
                .addParam("addressId", addressId)
                .addParam("deliveryBranchId", deliveryBranchId)
                .addParam("isWhale", true);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult<OrderPretreatmentInfo>>() {
        });
    }

    /**
     * 获取支付参数
     */
    public Observable<RequestResult<OrderPay>> getPaymentParams(String orderId, String paymentMethod) {
        // openid and returnUrl are always passed as null from this method, and no member id is
        // sent.
        GetRequest getRequest = HttpClient.get("order/payment/order/params")
                .addParam("orderId", orderId)
                .addParam("paymentMethod", paymentMethod)
                .addParam("openid", null)
                .addParam("returnUrl", null);
        return getRequest.execute(new TypeToken<RequestResult<OrderPay>>() {
        });
    }

    /**
     * 提交订单
     */
    public Observable<RequestResult<SubmitOrderInfo>> submitOrder(
            String cartItemIds, String addressId,
            String allowanceCouponId, String subscriberAllowanceCouponId,
            String commonCouponId, String subscriberCommonCouponId,
            String postageCouponId, String subscriberPostageCouponId,
            String deliveryBranchId,
            String memo,
            String buyerName,
            String buyerMobile
    ) {
        // Each of the three coupon kinds is sent as a coupon id plus a subscriber coupon id.
        // Parameters follow the argument order. images is always null and isWhale always true.
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/submit")
                .addParam("memberId", memberId)
                .addParam("cartItemIds", cartItemIds)
                .addParam("addressId", addressId)
                .addParam("allowanceCouponId", allowanceCouponId)
                .addParam("subscriberAllowanceCouponId", subscriberAllowanceCouponId)
                .addParam("commonCouponId", commonCouponId)
                .addParam("subscriberCommonCouponId", subscriberCommonCouponId)
                .addParam("postageCouponId", postageCouponId)
                .addParam("subscriberPostageCouponId", subscriberPostageCouponId)
                .addParam("deliveryBranchId", deliveryBranchId)
                .addParam("memo", memo)
                .addParam("buyerName", buyerName)
                .addParam("buyerMobile", buyerMobile)
                .addParam("images", null)
                .addParam("isWhale", true);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult<SubmitOrderInfo>>() {
        });
    }

    /**
     * 上报支付中
     *
     * @param orderId   订单Id
     * @param paymentSn 支付流水号
     */
    public Observable<RequestResult> reportPaying(String orderId, String paymentSn) {
        // Links the order to a payment serial number. Unlike pretreatment and submit, it sends no
        // member id.
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/order/paying")
                .addParam("orderId", orderId)
                .addParam("paymentSn", paymentSn);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult>() {
        });
    }

    // 会员ID
    public final String memberId;

    /**
     * The member id is read here once and never changed, since the field is final. Only
     * pretreatOrder and submitOrder send it.
     */
    public OrderSubmitApi() {
        memberId = LoginCache.getMemberId();
    }
}
