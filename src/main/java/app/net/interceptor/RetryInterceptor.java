/*
 * Resends a request through the OkHttp chain while the response is unsuccessful, up to maxRetries
 * extra attempts. An IOException from proceed is not caught and ends the call.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
  public int maxRetries;

  public RetryInterceptor(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    int retryCount = 0;
    Response response = chain.proceed(request);
    // Repeats while isSuccessful() is false, so maxRetries 2 allows at most 3 calls.
    while (!response.isSuccessful() && retryCount < maxRetries) {
      retryCount++;
      // Closing the discarded response releases it before the next attempt.
      response.close();
      response = chain.proceed(request);
    }
    return response;
  }
}
