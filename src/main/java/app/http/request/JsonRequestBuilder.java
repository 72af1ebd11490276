/*
 * Serialises the merged params, common ones included, into one JSON object with Gson and posts it
 * through client.postJson.
 */
package app.http.request;

import androidx.collection.ArrayMap;

import app.net.api.NetworkClient;
import app.net.util.JsonUtils;

import io.reactivex.Observable;

/**
 * POST，参数组成一个 JSON 对象作为请求体
 */
public class JsonRequestBuilder extends RequestBuilder<JsonRequestBuilder> {

    public JsonRequestBuilder(String url) {
        super(url);
    }

    @Override
    protected Observable<String> send(NetworkClient client, ArrayMap<String, Object> params) {
        return client.postJson(url, JsonUtils.gson.toJson(params));
    }
}
