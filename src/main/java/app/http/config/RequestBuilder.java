/*
 * Fills a NetworkConfig through chained setters, and build returns that same object.
 */
package app.http.config;

import app.net.NetworkConfig;

import okhttp3.Interceptor;

/**
 * 构建网络配置
 */
public class RequestBuilder {

    /**
     * Because build hands out this instance, later calls on the builder still change a config
     * already returned.
     */
    public final NetworkConfig config = new NetworkConfig();

    public RequestBuilder baseUrl(String baseUrl) {
        config.baseUrl = baseUrl;
        return this;
    }

    /** Sent with every request. */
    public RequestBuilder addCommonParam(String key, Object value) {
        config.commonParams.put(key, value);
        return this;
    }

    public RequestBuilder addInterceptor(Interceptor interceptor) {
        config.interceptors.add(interceptor);
        return this;
    }

    public NetworkConfig build() {
        return config;
    }
}
