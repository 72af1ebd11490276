package app.net.interceptor;

import com.nortenix.core.net.entity.AppNetworkObservable;

import l.b0;
import l.e0;
import l.k0.f.f_2;
import l.v;

public class ObservableInterceptor implements v {
    @Override
    public e0 intercept(v.a_2 chain) {
      b0 request = ((f_2) chain).f_4;

      e0 response = ((f_2) chain).a(request);

      // Observers are notified only after a() returns, so an exception thrown there skips
      // notification.
      AppNetworkObservable.getInstance().notifyAllObserver(request, response);

      return response;
    }
}
