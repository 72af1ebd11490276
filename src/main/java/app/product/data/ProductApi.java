/*
 * Wraps the product endpoints for categories, favourites, search, detail, adding to the cart,
 * reviews and coupons. Each method builds either a GET or a JSON POST and returns an Observable of
 * RequestResult, with the payload type fixed by a TypeToken. The member ID is captured from
 * LoginCache in the constructor. Every request sends it except the category and review requests.
 */
package app.product.data;

import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.frame.entity.Category;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestResult;

import app.ui.LoginCache;
import app.http.HttpClient;
import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p> Data Layer 对商品功能的网络请求 </p>
 */
public class ProductApi {

    /**
     * 会员ID
     */
    public String memberId;

    public ProductApi() {
        // The member ID is read once here; each method below uses the field as it stands when that
        // method is called.
        memberId = LoginCache.getMemberId();
    }

    /**
     * 获取分类列表
     */
    public Observable<RequestResult<List<Category>>> fetchCategories() {
        String categoriesEndPoint = "whale/goods/whaleCategory/all";
        // The category list takes no parameters, not even the member ID.
        GetRequest categoriesReq = HttpClient.get(categoriesEndPoint);
        return categoriesReq.execute(new TypeToken<RequestResult<List<Category>>>() {
        });
    }

    /**
     * 获取收藏夹商品
     *
     * @param categoryId 分类ID
     */
    public Observable<RequestResult<List<Product>>> fetchFavoriteProducts(String categoryId) {
        String favoriteEndPoint = "whale/goodsPrice/goods/favorite";
        // Sends the member ID together with the given category ID as query parameters.
        GetRequest favoriteReq = HttpClient.get(favoriteEndPoint)
                .param("memberId", memberId)
                .param("categoryId", categoryId);

        return favoriteReq.execute(new TypeToken<RequestResult<List<Product>>>() {
        });
    }

    /**
     * 请求商品搜索结果
     *
     * @param pageNumber        页码
     * @param keyword           商品关键词
     * @param orderProperty     排序属性名
     * @param orderDirection    排序方向
     * @param categoryId        分类ID
     * @param whaleCategoryIds  分类Ids
     */
    public Observable<RequestResult<List<Product>>> searchProducts(int pageNumber,
                                                            String keyword,
                                                            String orderProperty,
                                                            String orderDirection,
                                                            String categoryId,
                                                            String whaleCategoryIds) {
        String path = "whale/goodsPrice/goods/search";
        // Page size is fixed at 20 and only the page number varies, so callers page through
        // results by changing pageNumber. The keyword, sort and category values are passed through
        // exactly as given.
        GetRequest request = HttpClient.get(path)
                .param("memberId", memberId)
                .param("pageNumber", pageNumber)
                .param("pageSize", 20)
                .param("keyword", keyword)
                .param("orderProperty", orderProperty)
                .param("orderDirection", orderDirection)
                .param("categoryId", categoryId)
                .param("whaleCategoryIds", whaleCategoryIds);
        return request.execute(new TypeToken<RequestResult<List<Product>>>() {
        });
    }

    /**
     * 获取商品详情
     *
     * @param goodsId 商品ID
     */
    public Observable<RequestResult<ProductDetail>> fetchProductDetail(String goodsId) {
        String path = "whale/goodsPrice/goods/detail";
        GetRequest request = HttpClient.get(path)
                .param("memberId", memberId)
                .param("goodsId", goodsId);

        return request.execute(new TypeToken<RequestResult<ProductDetail>>() {
        });
    }

    /**
     * 添加收藏
     *
     * @param goodsIds 商品ID
     */
    public Observable<RequestResult> addFavorite(String goodsIds) {
        String path = "member/favorite/inserts";
        // This request sends the IDs under the plural key "goodsIds", while removeFavorite below
        // uses the singular "goodsId". Both add the fixed platform value 2.
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("goodsIds", goodsIds)
                .param("platform", 2);

        return request.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 移除收藏
     *
     * @param goodsId 商品ID
     */
    public Observable<RequestResult> removeFavorite(String goodsId) {
        String path = "member/favorite/unfavorite";
        // Same body shape as addFavorite, except for the singular goodsId key.
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("goodsId", goodsId)
                .param("platform", 2);

        return request.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 添加到购物车
     *
     * @param goodsId  商品ID
     * @param quantity 商品数量
     */
    public Observable<RequestResult> addToCart(String goodsId, int quantity) {
        String path = "order/cart/add/goods";
        // The caller's int quantity is sent alongside the goods ID and the same platform value
        // used by the favourite requests.
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("goodsId", goodsId)
                .param("quantity", quantity)
                .param("platform", 2);

        return request.execute(new TypeToken<RequestResult>() {
        });
    }

    /**
     * 获取商品评价
     *
     * @param keyword    商品ID
     * @param pageNumber 页码
     */
    public Observable<RequestResult<List<ProductEvaluate>>> fetchEvaluates(String keyword,
                                                                    int pageNumber) {
        String path = "goods/goodsReview/page";
        // Whatever is passed in keyword is sent as the filter_goodsId parameter. Pages again hold
        // 20 items.
        GetRequest request = HttpClient.get(path)
                .param("filter_goodsId",  keyword)
                .param("pageNumber", pageNumber)
                .param("pageSize", 20);
        return request.execute(new TypeToken<RequestResult<List<ProductEvaluate>>>() {
        });
    }

    /**
     * 领取优惠券
     * @param couponId 优惠券ID
     */
    public Observable<RequestResult> receiveCoupon(String couponId) {
        String path = "promotion/coupon/receive";
        // Besides the member and coupon IDs, the request marks its source with the fixed string
        // "app".
        JsonRequestBuilder request = HttpClient.postJson(path)
                .param("memberId", memberId)
                .param("source", "app")
                .param("couponId", couponId);
        return request.execute(new TypeToken<RequestResult>() {
        });
    }
}
