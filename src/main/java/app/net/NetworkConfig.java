package app.net;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络配置。Timeouts are in seconds; zero or less means the 10 s default.
 */
public class NetworkConfig {

  public String baseUrl;

  public ArrayMap<String, Object> headers = new ArrayMap<>();

  /** Sent with every request, before the request's own params. */
  public ArrayMap<String, Object> commonParams = new ArrayMap<>();

  public List<Interceptor> interceptors = new ArrayList<>();

  public int connectTimeout;

  public int readTimeout;

  public int writeTimeout;

  public boolean logEnabled;

  public int maxRetries;

  public Object unsupportedOption;
}
