/*
 * Sends each line from OkHttp's logging interceptor to Android's error log under the tag "Http:".
 */
package app.net.api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
  public HttpLogger(NetworkClient client) {

  }

  @Override
  public void log(String message) {
    Log.e("Http:", message);
  }
}
