/*
 * Wraps the given OkHttp client in a Retrofit service with a single streaming GET whose whole
 * address comes from the caller, returned as an RxJava 2 Observable.
 */
package app.frame.download.api;

import app.frame.download.ApiClient;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit 下载接口：整个地址由调用方给出，响应体边下边读
 */
public class DefaultApiClient implements ApiClient {
    public final DownloadApi downloadApi;

    public DefaultApiClient(OkHttpClient client) {
        // The base URL is never used: every call passes a full URL.
        downloadApi = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}
