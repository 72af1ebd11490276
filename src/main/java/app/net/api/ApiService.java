package app.net.api;

import java.util.List;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every call returns Observable<ResponseBody>; the path is passed on each call rather than fixed in an
 * annotation.
 */
public interface ApiService {

  /**
   * 下载文件
   *
   * @return 文件资源
   */
  @GET
  @Streaming
  Observable<ResponseBody> fetch(@Url String path);

  /**
   * 获取数据
   *
   * @return 响应实体
   */
  @GET
  Observable<ResponseBody> fetchWithParams(@Url String path, @QueryMap ArrayMap<String, Object> params);

  /**
   * 上传文件
   *
   * @param files 文件资源
   * @return 响应体
   */
  @Multipart
  @POST
  Observable<ResponseBody> uploadParts(@Url String path, @Part List<MultipartBody.Part> files);

  /**
   * These two headers are fixed here, so callers of postJson do not set them.
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST
  Observable<ResponseBody> postJson(@Url String path, @Body RequestBody body);

  @FormUrlEncoded
  @POST
  Observable<ResponseBody> postForm(@Url String path, @FieldMap ArrayMap<String, Object> body);
}
