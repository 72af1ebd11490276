/*
 * Fetches the member's order counts as OrdersNumber, using the member id captured from LoginCache
 * in the constructor.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.entity.OrdersNumber;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

public class OrderStatisticsApi {

    /**
     * Public and non-final, so it can be replaced before getOrdersNumber; otherwise it keeps the
     * id present at construction.
     */
    public String memberId;

    public OrderStatisticsApi() {
        memberId = LoginCache.getMemberId();
    }

    public Observable<RequestResult<OrdersNumber>> getOrdersNumber() {
        return HttpClient.get("whale/order/member/statistics")
                .addParam("memberId", memberId)
                .execute(new TypeToken<RequestResult<OrdersNumber>>() {
                });
    }
}
