package app.http.request;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;

import app.http.HttpClient;
import app.net.api.NetworkClient;
import app.net.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * 单个请求：地址、参数，execute 时加上公共参数发出，响应按类型解析
 */
public abstract class RequestBuilder<R extends RequestBuilder<R>> {

    public final String url;

    public final ArrayMap<String, Object> params = new ArrayMap<>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    /**
     * A null value is left out, as it would not be sent.
     */
    @SuppressWarnings("unchecked")
    public R addParam(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /**
     * The common params of the config come first; a param of the same name overrides them. The
     * request goes out when the result is subscribed, on the subscribing thread.
     */
    /** Same as {@link #addParam}. */
    public R param(String key, Object value) {
        return addParam(key, value);
    }

    public <T> Observable<T> execute(final TypeToken<T> type) {
        HttpClient httpClient = HttpClient.getInstance();
        ArrayMap<String, Object> all = new ArrayMap<>();
        if (httpClient.config != null) {
            all.putAll((Map<String, Object>) httpClient.config.commonParams);
        }
        all.putAll((Map<String, Object>) params);
        return send(httpClient.client, all).map(new Function<String, T>() {
            @Override
            public T apply(String json) {
                return JsonUtils.fromJson(json, type.getType());
            }
        });
    }

    /** Sends the request; emits the response body text. */
    protected abstract Observable<String> send(NetworkClient client, ArrayMap<String, Object> params);
}
