package app.http;

import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;
import app.http.request.PostRequest;
import app.http.request.UploadRequest;
import app.net.NetworkConfig;
import app.net.api.NetworkClient;

/**
 * 网络请求入口：init 一次配置，再用 get / post / postJson / upload 发起请求
 */
public class HttpClient {

    public static volatile HttpClient instance;

    public NetworkConfig config;

    public NetworkClient client;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new engine from config; calling it again replaces the engine and the config.
     */
    public void init(NetworkConfig config) {
        NetworkClient client = new NetworkClient();
        client.init(config);
        this.config = config;
        this.client = client;
    }

    /** GET, params in the query. */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** POST, params as a form. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** POST, params as a JSON object. */
    public static JsonRequestBuilder postJson(String url) {
        return new JsonRequestBuilder(url);
    }

    /** Multipart POST of the added parts, params as form-data parts. */
    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }
}
