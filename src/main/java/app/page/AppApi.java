/*
 * Builds the app's HTTP calls as Observables through HttpClient: version check, cart count,
 * favourite products, and multipart image and video uploads. Each method creates a request for a
 * relative path, adds parameters, and executes it with a Gson TypeToken that describes the
 * RequestResult shape to parse. The member id is read from LoginCache once, in the constructor,
 * and sent with the member-specific calls.
 */
package app.page;

import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.entity.request.RequestResult;

import app.cache.AppUtils;
import app.http.HttpClient;
import app.http.request.GetRequest;
import app.http.request.JsonRequestBuilder;
import app.http.request.UploadRequest;
import app.ui.LoginCache;

import app.util.CommonUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 当前APP用到的Api接口
 */
public class AppApi {

    /**
     * Each instance keeps the member id read when it was built.
     */
    public String memberId;

    public AppApi() {
        memberId = LoginCache.getMemberId();
    }

    /**
     * 获取APP版本信息
     */
    public Observable<RequestResult<AppUpdateInfo>> getAppVersion() {
        GetRequest getRequest = HttpClient.get("system/application/version");
        getRequest.addParam("device", 3);
        // Requires AppUtils.init to have run, since the version name comes from its app context.
        getRequest.addParam("version", CommonUtils.getVersionName(AppUtils.getAppContext()));
        // The anonymous TypeToken subclass captures the full generic type, which Gson needs to
        // parse the nested result.
        return getRequest.execute(new TypeToken<RequestResult<AppUpdateInfo>>() {
        });
    }

    /**
     * 获取购物车数量
     */
    public Observable<RequestResult<Integer>> getCartCount() {
        // Sent as a JSON POST body, unlike the query-style GET requests.
        JsonRequestBuilder jsonRequestBuilder = HttpClient.postJson("order/cart/count");
        jsonRequestBuilder.addParam("memberId", memberId);
        jsonRequestBuilder.addParam("platform", 2);
        return jsonRequestBuilder.execute(new TypeToken<RequestResult<Integer>>() {
        });
    }

    /**
     * 获取收藏商品列表
     */
    public Observable<RequestResult<List<Product>>> getFavoriteProducts() {
        GetRequest getRequest = HttpClient.get("whale/goodsPrice/goods/favorite");
        getRequest.addParam("memberId", memberId);
        getRequest.addParam("categoryId", null);
        // ProductListType supplies the RequestResult<List<Product>> type as a named class.
        return getRequest.execute(new ProductListType(this));
    }

    /**
     * 上传图片
     *
     * @param file 图片文件
     */
    public Observable<RequestResult<String>> uploadImage(File file) {
        // 1.构造上传请求，image/jpg 上传文件的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // 2.说明的上传文件
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // Uses the same upload endpoint and form field "file" as uploadVideo; only the declared
        // media type differs.
        UploadRequest uploadRequest = HttpClient.upload("plugins/oss/upload");
        uploadRequest.addPart(body);

        return uploadRequest.execute(new TypeToken<RequestResult<String>>() {});
    }

    /**
     * 上传视频
     */
    public Observable<RequestResult<String>> uploadVideo(File file) {
        // 1.构造上传请求，video/mp4 上传文件的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        // 2.说明的上传文件
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Multipart part built the same way as for images, with video/mp4 as the type.
        UploadRequest uploadRequest = HttpClient.upload("plugins/oss/upload");
        uploadRequest.addPart(body);

        return uploadRequest.execute(new TypeToken<RequestResult<String>>() {
        });
    }
}
