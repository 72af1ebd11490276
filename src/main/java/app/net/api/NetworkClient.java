package app.net.api;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.d0;
import l.g0;
import l.v;
import l.w;
import l.y;

import o.b0;
import o.c0.a.h_2;
import o.u;
import o.z;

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

    u platform = u.a;
    List converterFactories = new ArrayList<>();
    List callAdapterFactories = new ArrayList<>();

    y.b okHttpClientBuilder = new y.b();

    int connectTimeoutSecond = config.connectTimeout;
    // A timeout of zero or less falls back to 10 seconds. For example, 0 gives 10 s and 30 gives
    // 30 s. The read and write timeouts follow the same rule.
    okHttpClientBuilder.z = l.k0.c_2.a("timeout", connectTimeoutSecond > 0 ? connectTimeoutSecond : 10L, TimeUnit.SECONDS);

    int readTimeoutSecond = config.readTimeout;
    okHttpClientBuilder.A = l.k0.c_2.a("timeout", readTimeoutSecond > 0 ? readTimeoutSecond : 10L, TimeUnit.SECONDS);

    int writeTimeoutSecond = config.writeTimeout;
    okHttpClientBuilder.y_2 = l.k0.c_2.a("timeout", writeTimeoutSecond > 0 ? writeTimeoutSecond : 10L, TimeUnit.SECONDS);

    // Interceptors are added in this order: logging, retry, headers, the caller's own
    // interceptors, and ObservableInterceptor last.
    if (config.logEnabled) {
      l.l0.a_2.a_3 level = l.l0.a_2.a_3.BODY;
      l.l0.a_2 logging = new l.l0.a_2(new HttpLogger(this));
      if (level == null) {
        throw new NullPointerException("level == null. Use Level.NONE instead.");
      }
      logging.c = level;
      okHttpClientBuilder.a(logging);
    }
    if (config.unsupportedOption != null) {
      throw null;
    }
    int maxRetries = config.maxRetries;
    if (maxRetries > 0) {
      okHttpClientBuilder.a(new RetryInterceptor(maxRetries));
    }
    d.e.a_2<String, Object> headers = config.headers;
    if (headers != null && headers.e != 0) {
      okHttpClientBuilder.a(new HeaderInterceptor(headers));
    }
    for (v interceptor : config.interceptors) {
      okHttpClientBuilder.a(interceptor);
    }

    okHttpClientBuilder.a(new ObservableInterceptor());

    y client = new y(okHttpClientBuilder);

    // 构建 Retrofit 并创建 ApiService 代理
    b0.a(client, "client == null");
    b0.a(client, "factory == null");
    String baseUrl = config.baseUrl;
    b0.a(baseUrl, "baseUrl == null");
    l.u httpUrl = l.u.d(baseUrl);
    b0.a(httpUrl, "baseUrl == null");
    List<String> pathSegments = httpUrl.f_4;
    // The last path segment must be empty, so a baseUrl that does not end in "/" throws here.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      String message = "baseUrl must end in /: " + httpUrl;
      throw new IllegalArgumentException(message);
    }
    h_2 callAdapterFactory = new h_2(null, false);
    b0.a(callAdapterFactory, "factory == null");
    callAdapterFactories.add(callAdapterFactory);
    Executor executor = platform.a();
    List allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
    allCallAdapterFactories.addAll(platform.a(executor));
    // converterFactories is empty here, so size is 1, which covers the o.a_2 entry. The capacity
    // is the platform's c() count plus that 1.
    int size = converterFactories.size() + 1;
    int capacity = platform.c() + size;
    List allConverterFactories = new ArrayList<>(capacity);
    // o.a_2 is placed ahead of the caller's entries and the platform's entries.
    allConverterFactories.add(new o.a_2());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(platform.b());
    List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
    List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
    z retrofit = new z(client, httpUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, executor, false);
    b0.a(ApiService.class);
    // When retrofit.f is set, each declared method that u.a(method) does not reject is passed to
    // retrofit.a before the proxy is built.
    if (retrofit.f) {
      u currentPlatform = u.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        if (!currentPlatform.a(method)) {
          retrofit.a(method);
        }
      }
    }
    // apiService is assigned only at the end of init, so it stays null until init finishes.
    apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new o.y(retrofit, ApiService.class));
  }

  @Override
  public NetworkEngine create(NetworkConfig config) {
    // Uses nothing from this instance and returns a new, initialized client.
    NetworkClient client = new NetworkClient();
    client.init(config);
    return client;
  }

  public h.a.f_2<String> postJson(String url, String json) {
    // If the media type names no charset, "; charset=utf-8" is appended and utf-8 encodes the
    // bytes. Here it already names utf-8.
    w mediaType = w.b("application/json; charset=utf-8");
    Charset charset = l.k0.c_2.i;
    if (mediaType != null && (charset = mediaType.a((Charset) null)) == null) {
      charset = l.k0.c_2.i;
      mediaType = w.b(mediaType + "; charset=utf-8");
    }
    byte[] body = json.getBytes(charset);

    d0 build = d0.a(mediaType, body);

    return apiService.postJson(url, build).b(new h.a.q.c_2() {
      @Override
      public Object apply(Object responseBody) {
        return ((g0) responseBody).l();
      }
    });
  }
}
