/*
 * Provides shared helpers for lenient Gson parsing and for moving Observable work onto the IO
 * scheduler, with results delivered on Android's main thread.
 */
package app.net.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.lang.reflect.Type;

public class JsonUtils {
  /**
   * One shared Gson instance serves every fromJson call.
   */
  public static Gson gson = new Gson();

  public static <T> T fromJson(String json, Type type) {
    // json must not be null, because StringReader then throws a NullPointerException.
    JsonReader jsonReader = new JsonReader(
      new StringReader(json));
    // Lenient mode lets Gson accept input that strict JSON rejects, such as unquoted names or
    // single-quoted strings.
    jsonReader.setLenient(true);
    return gson.fromJson(jsonReader, type);
  }

  public static <T> ObservableTransformer<T, T> schedulerTransformer() {
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      }
    };
  }
}
