/*
 * Pages through the member's favourite products and deletes favourites by id.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

import java.util.List;

public class FavoriteApi {
    /**
     * 收藏列表
     * @param pageNumber 第几页
     */
    public Observable<RequestResult<List<CollectionProduct>>> getFavoriteList(int pageNumber) {
        // The member id is read on each call, so a change of login is picked up without a new
        // instance.
        String memberId = LoginCache.getMemberId();
        // Pages are fixed at 20 items, and pageNumber is passed through unchecked.
        return HttpClient.get("whale/goodsPrice/goods/favorite/list")
                .addParam("memberId", memberId)
                .addParam("pageNumber", pageNumber)
                .addParam("pageSize", 20)
                .execute(new TypeToken<RequestResult<List<CollectionProduct>>>() {
                });
    }

    public Observable<RequestResult> deleteFavorites(String ids) {
        // Only the ids string is sent; no member id goes with this request.
        return HttpClient.post("member/favorite/deletes")
                .addParam("ids", ids)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
