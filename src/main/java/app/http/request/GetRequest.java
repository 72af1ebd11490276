/*
 * Sends a GET with the merged params through the client's fetchWithParams, and maps the response
 * body to text with ResponseBodyMapper.
 */
package app.http.request;

import androidx.collection.ArrayMap;

import app.net.api.NetworkClient;
import app.net.api.ResponseBodyMapper;

import io.reactivex.Observable;

/**
 * GET，参数放在查询串中
 */
public class GetRequest extends RequestBuilder<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<String> send(NetworkClient client, ArrayMap<String, Object> params) {
        return client.apiService.fetchWithParams(url, params).map(new ResponseBodyMapper(client));
    }
}
