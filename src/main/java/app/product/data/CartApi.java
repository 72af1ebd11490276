/*
 * Builds the cart's network requests for listing, updating and deleting cart items. Each returns
 * an Observable of the server's RequestResult, parsed into the type named by an anonymous
 * TypeToken. The member ID is read from LoginCache when the object is created and is sent by the
 * list and update requests.
 */
package app.product.data;

import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.http.HttpClient;
import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

/**
 * <p> Data Layer 对购物车功能的网络请求 </p>
 */
public class CartApi {

    /**
     * 会员ID
     */
    public String memberId;

    public CartApi() {
        // The member ID is read only here; requests send whatever the public field holds at the
        // moment they are built.
        memberId = LoginCache.getMemberId();
    }

    /**
     * 请求购物车列表
     */
    public Observable<RequestResult<CartInfo>> fetchCartList() {
        String path = "whale/cart/goods/list";
        GetRequest request = HttpClient.get(path)
                .param("memberId", memberId);
        // The anonymous TypeToken subclass keeps the generic type RequestResult<CartInfo>
        // available at runtime, so Gson can parse the response into it.
        return request.execute(new TypeToken<RequestResult<CartInfo>>() {
        });
    }

    /**
     * 更新购物车商品列表
     *
     * @param params 购物车更新参数
     */
    public Observable<RequestResult> updateCart(String params) {
        String path = "order/cart/update";
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("params", params);
        return request.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 删除购物车项目
     *
     * @param cartItemId 购物车项目ID
     */
    public Observable<RequestResult> deleteCartItem(String cartItemId) {
        String path = "order/cart/delete";
        // Unlike the other two requests, deletion sends only the item ID and no member ID.
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("cartItemId", cartItemId);
        return request.execute(new TypeToken<RequestResult>() {
        });
    }
}
