/*
 * Supports the order review screen. It turns an order's items into review entries, uploads
 * pictures and videos, and submits all reviews in one batch. Upload and submit calls each pass
 * through the scheduler transformer and a loading-dialog transformer bound to
 * getLifecycleHolder(), then post a coded event on success. convertToEvaluateInfos refills the
 * single evaluateOrderInfos list, so each call replaces what the earlier call returned.
 * submitEvaluate serializes a list with the shared Gson instance and hands the JSON to
 * commitEvaluate.
 */
package order.presenter;

import android.app.Application;

import app.page.AppApi;
import app.ui.LoadingDialogTransformer;
import app.ui.ToastHelper;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.order.api.GoodsReviewApi;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.frame.entity.request.RequestObserver;

import app.util.CommonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderEvaluatePresenter extends BaseViewModel {

    public GoodsReviewApi orderApi;
    public AppApi uploadRepository;
    public List<EvaluateOrderInfo> evaluateOrderInfos;
    public Gson jsonConverter;

    public OrderEvaluatePresenter(Application application) {
        super(application);
        orderApi = new GoodsReviewApi();
        uploadRepository = new AppApi();
        evaluateOrderInfos = new ArrayList<>();
        jsonConverter = new Gson();
    }

    /**
     * Expects an already-serialized JSON array. On success it shows a toast and posts
     * RESULT_CODE_EVALUATE_ORDER with no payload.
     */
    public void commitEvaluate(String jsonArray) {
        RequestObserver observer = new RequestObserver() {

            @Override
            public void onRequestSuccess(Object model, String msg) {
                ToastHelper.show(CommonUtils.getString(R.string.commit_success));
                getEventLiveData().post(EventFactory.create("RESULT_CODE_EVALUATE_ORDER"));
            }
        };
        orderApi.batchInsertReviews(jsonArray)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * A list of two entries becomes a two-element JSON array string, which is sent as one batch
     * request.
     */
    public void submitEvaluate(List<EvaluateOrderInfo> list) {
        commitEvaluate(jsonConverter.toJson(list));
    }

    /**
     * The String the upload returns is posted unchanged under RESULT_CODE_UPLOAD_PICTURE. Its
     * meaning comes from AppApi.uploadImage.
     */
    public void uploadPicture(File uploadFile) {
        RequestObserver<String> observer = new RequestObserver<String>() {
            @Override
            public void onRequestSuccess(String model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_UPLOAD_PICTURE", model));
            }
        };
        uploadRepository.uploadImage(uploadFile)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Mirrors uploadPicture but uses uploadVideo and the RESULT_CODE_UPLOAD_VIDEO key, so
     * listeners can tell the two results apart.
     */
    public void uploadVideo(File uploadFile) {
        RequestObserver<String> observer = new RequestObserver<String>() {
            @Override
            public void onRequestSuccess(String model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_UPLOAD_VIDEO", model));
            }
        };
        uploadRepository.uploadVideo(uploadFile)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Returns the shared field rather than a new list. A caller still holding an earlier result
     * will see it cleared and refilled.
     */
    public List<EvaluateOrderInfo> convertToEvaluateInfos(OrderInfo orderInfo) {

        // Clearing first means a null order or an order with no items returns an empty list
        // instead of stale entries.
        evaluateOrderInfos.clear();

        if (orderInfo == null) {
            return evaluateOrderInfos;
        }

        if (orderInfo.items == null || (orderInfo.items != null && orderInfo.items.size() == 0)) {
            return evaluateOrderInfos;
        }

        // One entry is built per item. An order with three items gives three entries that share
        // the order's id and memberId.
        for (OrderInfo.ItemsBean item : orderInfo.items) {
            EvaluateOrderInfo evaluateOrderInfo = new EvaluateOrderInfo();
            evaluateOrderInfo.goodsId = item.goodsId;
            evaluateOrderInfo.goodsImg = item.image;
            evaluateOrderInfo.goodsName = item.name;
            // Every entry starts with appraise set to 1 before the screen edits it.
            evaluateOrderInfo.appraise = 1;
            evaluateOrderInfo.orderId = orderInfo.id;
            evaluateOrderInfo.memberId = orderInfo.memberId;
            evaluateOrderInfos.add(evaluateOrderInfo);
        }

        return evaluateOrderInfos;
    }

}
