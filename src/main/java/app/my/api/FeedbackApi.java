/*
 * Posts a feedback text with its images, which are sent as one string, tagged with the member id
 * read from LoginCache at call time.
 */
package app.my.api;

import com.google.gson.reflect.TypeToken;
import com.nortenix.frame.entity.request.RequestResult;

import app.http.HttpClient;
import app.ui.LoginCache;
import io.reactivex.Observable;

public class FeedbackApi {
    public Observable<RequestResult> commitFeedback(String content, String imagesArrayList) {
        return HttpClient.post("member/feedback/commit")
                .addParam("memberId", LoginCache.getMemberId())
                .addParam("content", content)
                .addParam("imagesArrayList", imagesArrayList)
                .execute(new TypeToken<RequestResult>() {
                });
    }
}
