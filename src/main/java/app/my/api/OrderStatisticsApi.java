package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.entity.OrdersNumber;
import com.nortenix.frame.entity.request.RequestResult;

import app.base.http.HttpClient;
import app.ui.LoginCache;
import h.a.f_2;

public class OrderStatisticsApi {

    /**
     * Read once in the constructor; make a new instance to query after the login changes.
     */
    public String memberId;

    public OrderStatisticsApi() {
        memberId = LoginCache.getMemberId();
    }

    public f_2<RequestResult<OrdersNumber>> getOrdersNumber() {
        return HttpClient.get("whale/order/member/statistics")
                .addParam("memberId", memberId)
                .execute(new TypeToken<RequestResult<OrdersNumber>>() {
                });
    }
}
