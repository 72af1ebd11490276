/*
 * Fetches the home page data with a single GET. The member ID, taken from LoginCache when the
 * object is built, is sent under the parameter name "id". The result arrives as an Observable of
 * RequestResult<HomeInfo>.
 */
package app.product.data;

import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.http.HttpClient;
import app.http.request.GetRequest;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

/**
 * <p> Data Layer 对首页功能的网络请求 </p>
 */
public class HomeApi {

    /**
     * 会员ID
     */
    public final String customerId;

    public HomeApi() {
        // 获取会员 ID
        customerId = LoginCache.getMemberId();
    }

    /**
     * 请求首页数据
     */
    public Observable<RequestResult<HomeInfo>> fetchHomeData() {
        String path = "whale/customer/index/data";
        // The ID field is final, so every fetch from one instance sends the same value.
        GetRequest request = HttpClient.get(path)
                .param("id", customerId);
        return request.execute(new TypeToken<RequestResult<HomeInfo>>() {
        });
    }
}
