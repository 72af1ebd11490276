/*
 * View model for the feedback page. It uploads single images and submits the feedback text with
 * the uploaded image paths. Each request passes through the scheduler and loading dialog
 * transformers and is registered with addDisposable. Results go out on the event live data, tagged
 * with one of the two RESULT_CODE constants so one observer can tell an upload from a submission.
 */
package app.mine.viewmodel;

import android.app.Application;

import com.nortenix.component_my.R;
import com.nortenix.frame.entity.request.RequestObserver;

import app.util.CommonUtils;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.cache.PhoneValidator;
import app.my.api.FeedbackApi;
import app.my.api.MemberApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;

import java.io.File;
import java.util.List;

/**
 * 反馈功能ViewModel
 */
@SuppressWarnings("all")
public class FeedbackViewModel extends BaseViewModel {
    public MemberApi imageRepository;
    public FeedbackApi feedbackRepository;

    public FeedbackViewModel(Application application) {
        super(application);
        imageRepository = new MemberApi();
        feedbackRepository = new FeedbackApi();
    }

    /**
     * 上传单张图片
     *
     * @param filePath 文件地址
     */
    public void uploadImage(File filePath) {

        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                String imagePath = (String) data;
                getEventLiveData().post(EventFactory.create(RESULT_CODE_UPLOAD_PICTURE, imagePath));
            }
        };
        imageRepository.uploadAvatarFile(filePath)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Event codes that let the page's single observer tell a finished submission from a finished
     * image upload.
     */
    public static final String RESULT_CODE_COMMIT_FEEDBACK = "RESULT_CODE_COMMIT_FEEDBACK";
    public static final String RESULT_CODE_UPLOAD_PICTURE = "RESULT_CODE_UPLOAD_PICTURE";

    /**
     * 提交用户反馈
     */
    public void submitFeedback(String content, List<String> images) {
        // Text over 200 characters is rejected with a toast before any request is made.
        if (content.length() > 200) {
            ToastHelper.show(CommonUtils.getString(R.string.feedback_content_not_more_than_two_hundred));
            return;
        }

        // The image path list is combined into one string by PhoneValidator.join, in the same way
        // the favorite ids are joined for deletion.
        String formattedPics = PhoneValidator.join(images);

        RequestObserver observer = new RequestObserver() {
            @Override
            public void onRequestSuccess(Object data, String message) {
                ToastHelper.show(CommonUtils.getString(R.string.commit_success));
                // The event carries only the code and no data.
                getEventLiveData().post(EventFactory.create(RESULT_CODE_COMMIT_FEEDBACK));
            }
        };
        feedbackRepository.commitFeedback(content, formattedPics)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

}
