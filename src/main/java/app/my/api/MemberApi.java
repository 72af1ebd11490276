package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.request.RequestResult;

import app.base.http.HttpClient;
import app.ui.LoginCache;
import h.a.f_2;

import java.io.File;

import l.d0;
import l.w;
import l.x;

public class MemberApi {

    /**
     * 上传图片
     *
     * @param source 需要上传的文件
     */
    public f_2<RequestResult<String>> uploadAvatarFile(File source) {
        // Sent as image/jpg whatever the real format, in multipart field "file" under the file's
        // own name.
        d0 temp = d0.a(w.b("image/jpg"), source);
        x.b body = x.b.a("file", source.getName(), temp);
        // This only uploads the file; the avatar field changes through updateAvatar.
        return HttpClient.upload("plugins/oss/upload")
                .addPart(body)
                .execute(new TypeToken<RequestResult<String>>() {
                });
    }

    public f_2<RequestResult> updateAvatar(String avatar) {
        // memberId is read on each call here rather than cached at construction.
        String memberId = LoginCache.getMemberId();
        return HttpClient.post("member/member/update/avatar")
                .addParam("id", memberId)
                .addParam("avatar", avatar)
                .execute(new TypeToken<RequestResult>() {
                });
    }

    public f_2<RequestResult> updateNickname(String nickname) {
        String memberId = LoginCache.getMemberId();
        return HttpClient.post("member/member/updateName")
                .addParam("id", memberId)
                .addParam("nickname", nickname)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
