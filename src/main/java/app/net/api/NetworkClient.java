/*
 * Builds an OkHttp client from a NetworkConfig, wraps it in Retrofit with an RxJava call adapter,
 * and keeps the resulting ApiService proxy for later calls. init must run before postJson, because
 * postJson uses apiService. create returns a fresh, initialized client and leaves this one
 * unchanged.
 */
package app.net.api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import androidx.collection.ArrayMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.net.NetworkConfig;
import app.net.NetworkEngine;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.ObservableInterceptor;
import app.net.interceptor.RetryInterceptor;

public class NetworkClient implements NetworkEngine {

  public NetworkConfig config;

  public ApiService apiService;

  @Override
  public void init(NetworkConfig config) {
    this.config = config;

    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    int connectTimeoutSecond = config.connectTimeout;
    // A timeout of zero or less falls back to 10 seconds, and the read and write timeouts below
    // follow the same rule.
    okHttpClientBuilder.connectTimeout(connectTimeoutSecond > 0 ? connectTimeoutSecond : 10L, TimeUnit.SECONDS);

    int readTimeoutSecond = config.readTimeout;
    okHttpClientBuilder.readTimeout(readTimeoutSecond > 0 ? readTimeoutSecond : 10L, TimeUnit.SECONDS);

    int writeTimeoutSecond = config.writeTimeout;
    okHttpClientBuilder.writeTimeout(writeTimeoutSecond > 0 ? writeTimeoutSecond : 10L, TimeUnit.SECONDS);

    if (config.logEnabled) {
      // BODY level logs request and response lines, headers and bodies.
      HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
      logging.setLevel(level);
      okHttpClientBuilder.addInterceptor(logging);
    }
    if (config.unsupportedOption != null) {
      // Any non-null unsupportedOption makes init fail, because throw null raises a
      // NullPointerException.
      throw null;
    }
    int maxRetries = config.maxRetries;
    if (maxRetries > 0) {
      okHttpClientBuilder.addInterceptor(new RetryInterceptor(maxRetries));
    }
    ArrayMap<String, Object> headers = config.headers;
    if (headers != null && headers.size() != 0) {
      okHttpClientBuilder.addInterceptor(new HeaderInterceptor(headers));
    }
    // Interceptors run in the order added: logging, retry, headers, config.interceptors, then
    // ObservableInterceptor. Because retry calls proceed again, each later interceptor runs once
    // per attempt, while logging sees only the final response. config.interceptors must not be
    // null.
    for (Interceptor interceptor : config.interceptors) {
      okHttpClientBuilder.addInterceptor(interceptor);
    }

    okHttpClientBuilder.addInterceptor(new ObservableInterceptor());

    OkHttpClient client = okHttpClientBuilder.build();

    // 构建 Retrofit 并创建 ApiService 代理
    // A baseUrl that does not end in "/" makes baseUrl() throw here.
    Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(config.baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    apiService = retrofit.create(ApiService.class);
  }

  @Override
  public NetworkEngine create(NetworkConfig config) {
    NetworkClient client = new NetworkClient();
    client.init(config);
    return client;
  }

  public Observable<String> postJson(String url, String json) {
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    Charset charset = StandardCharsets.UTF_8;
    // The parsed type already names utf-8, so charset comes from it. The branch appends a charset
    // only when the type lacks one.
    if (mediaType != null && (charset = mediaType.charset(null)) == null) {
      charset = StandardCharsets.UTF_8;
      mediaType = MediaType.parse(mediaType + "; charset=utf-8");
    }
    byte[] body = json.getBytes(charset);

    RequestBody build = RequestBody.create(mediaType, body);

    // ResponseBodyMapper reads each ResponseBody fully into a String.
    return apiService.postJson(url, build).map(new ResponseBodyMapper(this));
  }
}
