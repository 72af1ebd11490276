package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.request.RequestResult;

import app.base.http.HttpClient;
import app.ui.LoginCache;
import h.a.f_2;

public class FeedbackApi {
    /**
     * imagesArrayList is sent as a single string as given; memberId is read at call time.
     */
    public f_2<RequestResult> commitFeedback(String content, String imagesArrayList) {
        return HttpClient.post("member/feedback/commit")
                .addParam("memberId", LoginCache.getMemberId())
                .addParam("content", content)
                .addParam("imagesArrayList", imagesArrayList)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
