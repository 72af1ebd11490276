package app.net.api;

import java.io.IOException;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public class ResponseBodyMapper implements Function {

  public ResponseBodyMapper(NetworkClient client) {

  }

  @Override
  public Object apply(Object body) throws IOException {
    // Throws ClassCastException if body is not a ResponseBody.
    return ((ResponseBody) body).string();
  }
}
