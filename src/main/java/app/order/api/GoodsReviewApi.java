/*
 * Posts a batch of goods reviews to the review batch-insert endpoint. The reviews arrive as an
 * already-built JSON string sent as the raw body. The call returns an Observable of an untyped
 * RequestResult.
 */
package app.order.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.http.request.PostRequest;

import io.reactivex.Observable;

/**
 * 商品评价接口
 */
public class GoodsReviewApi {

    /**
     * 批量添加（评价）
     *
     * @param reviews 评价内容JSON
     */
    public Observable<RequestResult> batchInsertReviews(String reviews) {
        HttpClient.getInstance();

        PostRequest rb = new PostRequest("goods/goodsReview/batchInsert");
        rb.body = reviews;
        return rb.execute(new TypeToken<RequestResult>() {
        });
    }
}
