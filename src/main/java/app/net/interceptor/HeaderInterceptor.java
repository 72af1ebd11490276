package app.net.interceptor;

import java.util.Map;

import l.b0;
import l.e0;
import l.k0.f.f_2;
import l.v;

public class HeaderInterceptor implements v {

  public d.e.a_2<String, Object> headers;

  public HeaderInterceptor(d.e.a_2<String, Object> headers) {
    this.headers = headers;
  }

  @Override
  public e0 intercept(v.a_2 chain) {
    b0.a_2 requestBuilder = ((f_2) chain).f_4.c();

    // The map is read on every request, so later changes to it affect later requests.
    if (headers != null && headers.e > 0) {
      for (Map.Entry<String, Object> entry : headers.entrySet()) {
        // A non-String value throws ClassCastException.
        requestBuilder.c.a(entry.getKey(), (String) entry.getValue());
      }
    }

    b0 request = requestBuilder.a();
    return ((f_2) chain).a(request);
  }
}
