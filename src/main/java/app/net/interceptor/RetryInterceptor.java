package app.net.interceptor;

import l.b0;
import l.e0;
import l.k0.f.f_2;
import l.v;

public class RetryInterceptor implements v {
  public int retryCount = 0;
  public int maxRetries;

  public RetryInterceptor(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  @Override
  public e0 intercept(v.a_2 chain) {
    b0 request = ((f_2) chain).f_4;

    f_2 realChain = (f_2) chain;
    // The count resets on each request.
    retryCount = 0;
    e0 response = realChain.a(request);
    // Repeats while i() is false, so maxRetries 2 allows at most 3 calls.
    while (!response.i() && retryCount < maxRetries) {
      retryCount++;
      response = realChain.a(request);
    }
    return response;
  }
}
