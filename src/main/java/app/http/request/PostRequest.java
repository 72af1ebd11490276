/*
 * Posts the merged params as a form through postForm, or, when body is set, posts that JSON text
 * through postJson instead.
 */
package app.http.request;

import androidx.collection.ArrayMap;

import app.net.api.NetworkClient;
import app.net.api.ResponseBodyMapper;

import io.reactivex.Observable;

/**
 * POST，参数以表单发送；设置了 body 时改为原样发送这段 JSON，参数不再发送
 */
public class PostRequest extends RequestBuilder<PostRequest> {

    public String body;

    public PostRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<String> send(NetworkClient client, ArrayMap<String, Object> params) {
        // With a body set, all params, the common ones included, are left out of the request.
        if (body != null) {
            return client.postJson(url, body);
        }
        return client.apiService.postForm(url, params).map(new ResponseBodyMapper(client));
    }
}
