package app.net.util;

import f.i.b.j_2;

import h.a.f_2;
import h.a.i_2;

import java.io.StringReader;
import java.lang.reflect.Type;

public class JsonUtils {
  /**
   * One shared j_2 instance serves every fromJson call.
   */
  public static j_2 gson = new j_2();

  /**
   * type can be a parameterized type when the target is generic.
   */
  public static <T> T fromJson(String json, Type type) {
    f.i.b.e0.a_2 jsonReader = new f.i.b.e0.a_2(
      new StringReader(json));
    jsonReader.d = true;
    return gson.a(jsonReader, type);
  }

  public static <T> h.a.j_2<T, T> schedulerTransformer() {
    return new h.a.j_2<T, T>() {
      @Override
      public i_2<T> apply(f_2<T> upstream) {
        return upstream.b(h.a.t.b.a()).a(h.a.n.a.a_2.a());
      }
    };
  }
}
