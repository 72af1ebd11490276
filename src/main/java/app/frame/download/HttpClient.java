/*
 * Holds the download client in a static field: a plain OkHttp client with a 15 s connect and 60 s
 * read timeout, read back through DownloadTask.getApiClient.
 */
package app.frame.download;

import app.frame.download.api.DefaultApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 下载用的网络客户端：只带超时的 OkHttp，不经过应用请求的拦截器（不缓存、不记录响应体）
 */
public class HttpClient {
    public static ApiClient apiClient;

    /** Builds the client once; later calls keep it. */
    public static synchronized void init() {
        // Being synchronized, concurrent first calls still build only one client.
        if (apiClient == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            apiClient = new DefaultApiClient(client);
        }
    }
}
