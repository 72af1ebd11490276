/*
 * Member profile requests: a multipart upload of an image file, and updates of the member's avatar
 * and nickname. Each update reads the member id from LoginCache at call time and sends it as id.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MemberApi {

    /**
     * 上传图片
     *
     * @param source 需要上传的文件
     */
    public Observable<RequestResult<String>> uploadAvatarFile(File source) {
        // The part is always labelled image/jpg, whatever the file's real format. OkHttp reads the
        // file's bytes when the request body is written, not here.
        RequestBody temp = RequestBody.create(MediaType.parse("image/jpg"), source);
        // The form field name file and the file's own name are sent in the part's disposition.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", source.getName(), temp);
        return HttpClient.upload("plugins/oss/upload")
                .addPart(body)
                .execute(new TypeToken<RequestResult<String>>() {
                });
    }

    public Observable<RequestResult> updateAvatar(String avatar) {
        String memberId = LoginCache.getMemberId();
        return HttpClient.post("member/member/update/avatar")
                .addParam("id", memberId)
                .addParam("avatar", avatar)
                .execute(new TypeToken<RequestResult>() {
                });
    }

    public Observable<RequestResult> updateNickname(String nickname) {
        String memberId = LoginCache.getMemberId();
        return HttpClient.post("member/member/updateName")
                .addParam("id", memberId)
                .addParam("nickname", nickname)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
