package app.net.interceptor;

import com.nortenix.core.net.entity.AppNetworkObservable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ObservableInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();

      Response response = chain.proceed(request);

      // Observers are notified only after proceed() returns, so an exception thrown there skips
      // notification.
      AppNetworkObservable.getInstance().notifyAllObserver(request, response);

      return response;
    }
}
