package app.net.api;

import l.g0;

public class ResponseBodyMapper implements h.a.q.c_2 {

  public ResponseBodyMapper(NetworkClient client) {

  }

  @Override
  public Object apply(Object body) {
    // Throws ClassCastException if body is not a g0.
    return ((g0) body).l();
  }
}
