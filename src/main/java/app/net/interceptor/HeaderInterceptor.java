/*
 * Adds a fixed set of headers to every request that passes through an OkHttp chain.
 */
package app.net.interceptor;

import java.io.IOException;
import java.util.Map;

import androidx.collection.ArrayMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

  public ArrayMap<String, Object> headers;

  public HeaderInterceptor(ArrayMap<String, Object> headers) {
    this.headers = headers;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.request().newBuilder();

    if (headers != null && headers.size() > 0) {
      for (Map.Entry<String, Object> entry : headers.entrySet()) {
        // addHeader appends, so a header the request already has stays alongside the new one. A
        // value that is not a String throws ClassCastException during the call.
        requestBuilder.addHeader(entry.getKey(), (String) entry.getValue());
      }
    }

    Request request = requestBuilder.build();
    return chain.proceed(request);
  }
}
