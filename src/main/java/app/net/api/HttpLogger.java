package app.net.api;

import android.util.Log;

public class HttpLogger implements l.l0.a_2.b {
  public HttpLogger(NetworkClient client) {

  }

  @Override
  public void a(String message) {
    // Every message is logged at error level under the tag "Http:".
    Log.e("Http:", message);
  }
}
