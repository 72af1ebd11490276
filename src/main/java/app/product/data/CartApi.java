package app.product.data;

import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.frame.http.HttpClient;
import app.frame.http.request.GetRequest;
import app.frame.http.request.JsonRequestBuilder;
import f.i.b.d0.a_2;

import h.a.f_2;

/**
 * <p> Data Layer 对购物车功能的网络请求 </p>
 */
public class CartApi {

    /**
     * 会员ID
     */
    public String memberId;

    public CartApi() {
        // The member ID is read once, here. A later login or logout is not seen until a new
        // CartApi is built.
        memberId = LoginCache.getMemberId();
    }

    /**
     * 请求购物车列表
     */
    public f_2<RequestResult<CartInfo>> fetchCartList() {
        String path = "whale/cart/goods/list";
        GetRequest request = HttpClient.get(path)
                .param("memberId", memberId);
        return request.execute(new a_2<RequestResult<CartInfo>>() {
        });
    }

    /**
     * 更新购物车商品列表
     *
     * @param params 购物车更新参数
     */
    public f_2<RequestResult> updateCart(String params) {
        // params is sent as a single string field beside memberId. The caller builds its contents.
        String path = "order/cart/update";
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("params", params);
        return request.execute(new a_2<RequestResult>() {
        });
    }

    /**
     * 删除购物车项目
     *
     * @param cartItemId 购物车项目ID
     */
    public f_2<RequestResult> deleteCartItem(String cartItemId) {
        String path = "order/cart/delete";
        // This is the only cart request without memberId. The item is named by cartItemId alone.
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("cartItemId", cartItemId);
        return request.execute(new a_2<RequestResult>() {
        });
    }
}
