/*
 * Collects an evaluation for each item of an order and submits them. launch puts the OrderInfo in
 * the extras, getBundleData reads it back, and init has the view model turn it into
 * EvaluateOrderInfo rows for the adapter. Adapter callbacks and the two pick-again/delete dialogs
 * set itemPosition and imagePosition, then open the image controller or the video picker. Uploads
 * report back as live-data events that write URLs into the row at itemPosition. The submit button
 * passes through a network-check aspect and a click-limit aspect before onClickBody submits the
 * rows.
 */
package com.nortenix.component_order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateImage;
import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.component_order.entity.OrderInfo;
import order.presenter.OrderEvaluatePresenter;
import order.adapter.EvaluateOrderAdapter;
import order.ui.listener.EvaluateOrderBackListener;
import order.ui.listener.EvaluateOrderHandlerInvoker;
import order.ui.listener.EvaluateOrderMethodInvoker;
import app.order.dialog.EvaluatePhotoController;
import app.order.dialog.PhotoSelectionDialog;
import com.nortenix.frame.base.AppActivity;
import app.ui.decoration.ColorDividerDecoration;
import app.frame.viewmodel.BaseViewModel;
import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import com.nortenix.ui.shape.ShapeTextView;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.List;

/**
 * describe : 评论订单
 */
public class EvaluateOrderActivity extends AppActivity<OrderEvaluatePresenter> implements View.OnClickListener {
    /**
     * Annotation caches for onClick: each is found by reflection on the first click and then
     * reused, and because they are static one lookup serves every instance.
     */
    public static Annotation limitClickAnnotation;
    public static Annotation networkRequiredAnnotation;
    /**
     * Static description of onClick(View), built once in the static block; on each click
     * Factory.makeJP pairs it with this activity and the clicked view.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;
    /**
     * The same code starts the video picker and is matched in onActivityResult, so changing it
     * here keeps both in step.
     */
    public int requestCode = 2333;
    public RecyclerView recyclerView;
    public ShapeTextView commitButton;

    public OrderInfo orderInfo;
    public List<EvaluateOrderInfo> evaluateOrders;
    /**
     * Created together with the field so that initView can attach it before init fills its items.
     */
    public EvaluateOrderAdapter adapter = new EvaluateOrderAdapter();
    public PhotoSelectionDialog videoDialog, imageDialog;
    public EvaluatePhotoController picker;
    /**
     * -1 means nothing is selected; when imagePosition is -1, the next uploaded image is appended
     * instead of replacing a slot.
     */
    public int itemPosition = -1, imagePosition = -1;
    /**
     * Set in onActivityResult and read when the video upload event arrives, where it becomes the
     * row's videoThumbnail.
     */
    public String compressedPath;

    static {
        Factory factory = new Factory("EvaluateOrderActivity.java", EvaluateOrderActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.nortenix.component_order.ui.activity.EvaluateOrderActivity", "android.view.View", "v", "", "void"), 216);
    }

    /**
     * These static accessors let code that holds only an activity instance read or change its
     * fields and open the video picker.
     */
    public static BaseViewModel getViewModel(EvaluateOrderActivity activity) {
        return activity.viewModel;
    }

    public static void startVideoPicker(EvaluateOrderActivity activity) {
        activity.openVideoPicker();
    }

    public static PhotoSelectionDialog getVideoDialog(EvaluateOrderActivity activity) {
        return activity.videoDialog;
    }

    public static EvaluatePhotoController getPicker(EvaluateOrderActivity activity) {
        return activity.picker;
    }

    public static int getImagePosition(EvaluateOrderActivity activity) {
        return activity.imagePosition;
    }

    public static PhotoSelectionDialog getImageDialog(EvaluateOrderActivity activity) {
        return activity.imageDialog;
    }

    public static int setImagePosition(EvaluateOrderActivity activity, int imagePosition) {
        activity.imagePosition = imagePosition;
        return imagePosition;
    }

    /**
     * 提交评论
     */
    public static final void onClickBody(EvaluateOrderActivity activity) {
        // Submits every row, changed or not; success arrives as RESULT_CODE_EVALUATE_ORDER, which
        // finishes the activity.
        activity.viewModel.submitEvaluate(activity.adapter.items);
    }

    public static void launch(Context context, OrderInfo item) {
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        Bundle bundle = new Bundle();
        // The key has to match the one getBundleData reads, and putSerializable accepts the order
        // only because OrderInfo is Serializable.
        bundle.putSerializable("KEY_PARAM_1", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void getBundleData(Bundle b) {
        // If the extras lack the key, orderInfo stays null and init passes null to
        // convertToEvaluateInfos.
        orderInfo = (OrderInfo) b.getSerializable("KEY_PARAM_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_evaluate_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        evaluateOrders = viewModel.convertToEvaluateInfos(orderInfo);
        // adapter.items and evaluateOrders are the same list, so edits made through the adapter
        // are the ones that get submitted.
        adapter.items = evaluateOrders;
        adapter.notifyDataSetChanged();
        // recyclerView is assigned in initView, so initView has to run before this method.
        recyclerView.setAdapter(adapter);

        // initListener sets picker.view and the dialog listeners, so it has to run after this
        // method creates these objects.
        picker = new EvaluatePhotoController(this, false);
        // Both dialogs list pick-again first and delete second, the same order in which
        // onFirstOption and onSecondOption act in initListener.
        videoDialog = new PhotoSelectionDialog(this, new String[]{
                CommonUtils.getString(R.string.select_again),
                CommonUtils.getString(R.string.delete)});
        imageDialog = new PhotoSelectionDialog(this, new String[]{
                CommonUtils.getString(R.string.select_again),
                CommonUtils.getString(R.string.delete)});
    }

    @Override
    public void initListener() {
        //选择图片回调
        picker.view = new EvaluateViewImpl(this);

        videoDialog.listener = new PhotoSelectionDialog.SelectionListener() {
            @Override
            public void onSecondOption() {
                // Once video is null, the upload handler's hasVideo check stops shifting image
                // slots, so grid slot 0 maps to images[0].
                adapter.items.get(itemPosition).video = null;
                adapter.notifyDataSetChanged();
                videoDialog.dialog.dismiss();
            }

            @Override
            public void onFirstOption() {
                // showVideo has already set itemPosition, so the new upload replaces this row's
                // video.
                openVideoPicker();
            }
        };

        imageDialog.listener = new PhotoSelectionDialog.SelectionListener() {
            @Override
            public void onSecondOption() {
                adapter.removeImage(itemPosition, imagePosition);
                imageDialog.dialog.dismiss();
            }

            @Override
            public void onFirstOption() {
                // imagePosition keeps the tapped slot, so the upload event replaces that image
                // instead of appending one.
                picker.requestPermissions();
            }
        };

        //适配器回调
        adapter.actionListener = new EvaluateOrderAdapter.EvaluateActionListener() {
            @Override
            public void addImage(int position) {
                itemPosition = position;
                // Reset so that the upload event appends, rather than overwriting a slot left over
                // from an earlier tap.
                imagePosition = -1;
                picker.requestPermissions();
            }

            @Override
            public void addVideo(int position) {
                itemPosition = position;
                // imagePosition is left as it is, because the video upload uses only itemPosition.
                openVideoPicker();
            }

            @Override
            public void showImage(int itemPosition, int imagePosition, List<EvaluateImage> images) {
                EvaluateOrderActivity.this.itemPosition = itemPosition;
                EvaluateOrderActivity.this.imagePosition = imagePosition;
                imageDialog.dialog.show();
            }

            @Override
            public void showVideo(int position) {
                itemPosition = position;
                videoDialog.dialog.show();
            }
        };

        viewModel.getEventLiveData().observe(this, baseEventModel -> {
            // Each code carries a different payload type, so getData is cast separately in each
            // case; codes not listed are ignored.
            switch (baseEventModel.code) {
                case "RESULT_CODE_EVALUATE_ORDER"://提交评论
                    finish();
                    break;
                case "RESULT_CODE_UPLOAD_PICTURE": {//上传评论图片
                    String url = (String) baseEventModel.getData();
                    // imagePosition is a grid slot; the video entry occupies the first one.
                    if (imagePosition != -1) {
                        // Example: in a row with a video, a tap on grid slot 2 gives imagePosition
                        // 2 and writes images[1]; in a row without a video the same tap writes
                        // images[2].
                        boolean hasVideo = !TextUtils.isEmpty(adapter.items.get(itemPosition).video);
                        adapter.items.get(itemPosition).images.set(hasVideo ? imagePosition - 1 : imagePosition, url);
                    } else {
                        adapter.items.get(itemPosition).images.add(url);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
                case "RESULT_CODE_UPLOAD_VIDEO": {//上传评论视频
                    String url = (String) baseEventModel.getData();
                    EvaluateOrderInfo info = adapter.items.get(itemPosition);
                    // The thumbnail is the local compressed file from onActivityResult, while
                    // video is the uploaded URL.
                    info.videoThumbnail = compressedPath;
                    info.video = url;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.evaluate_order_rv);
        commitButton = (ShapeTextView) findViewById(R.id.commit_evaluate_tv);

        // Attaches the adapter while it is still empty; init later fills its items and sets it
        // again.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, CommonUtils.dpToPx(20f)));

        commitButton.setOnClickListener(this);

        int color = CommonUtils.getColor(R.color.transparent);

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.evaluate_order);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new EvaluateOrderBackListener(this);
        builder.backgroundColor = color;
        builder.setStatusBarColor(color);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the image controller first and then to the video check below, so
        // this one method serves both pickers.
        picker.imageCapture.handleActivityResult(requestCode, resultCode, data);
        //拍完视频返回
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            List<MediaEntity> list = Phoenix.result(data);
            if (list != null && list.size() > 0) {
                // Only the first entry is used, in line with the picker's single-pick limit; the
                // compressed file is what gets uploaded, and an empty path skips the upload.
                compressedPath = list.get(0).getCompressPath();

                if (!TextUtils.isEmpty(compressedPath)) {
                    viewModel.uploadVideo(new File(compressedPath));
                }
            }
        }
    }

    /**
     * 先经过网络检查，再经过防重复点击，最后提交评论
     */
    @Override
    @LimitClick
    @NetworkRequired
    public void onClick(View v) {
        try {
            // Builds the runtime join point for this click, wraps it with the activity and the
            // view in a closure, and hands it to CheckNetAspect with the NetworkRequired
            // annotation, which is read by reflection once and then cached in the static field.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new EvaluateOrderMethodInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = networkRequiredAnnotation;
            if (annotation == null) {
                annotation = EvaluateOrderActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
                networkRequiredAnnotation = annotation;
            }
            NetworkRequired networkRequired = (NetworkRequired) annotation;
            aspect.checkNetwork(proceedingJoinPoint, networkRequired);
        } catch (Throwable throwable) {
            // Any throwable, including the checked NoSuchMethodException from the lookup, leaves
            // onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 选择视频。
     */
    public final void openVideoPicker() {

        // 获得PhoenixOption构建器
        Phoenix.with()
                .theme(PhoenixOption.THEME_ORANGE)// 主题
                .fileType(MimeType.ofVideo())// 显示的文件类型图片、视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressVideoFilterSize(5 * 1024)// 视频过滤大小
                .thumbnailHeight(160)// 视频缩略图高度
                .thumbnailWidth(160)// 视频缩略图宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(10)//视频过滤时间
                .start(EvaluateOrderActivity.this, 1, requestCode);
    }

    /**
     * 防重复点击切面
     */
    public static final void onClickWithLimit(EvaluateOrderActivity activity, View v, JoinPoint joinPoint) throws NoSuchMethodException {
        // Same pattern for the click limit: a closure over the activity, view and join point goes
        // to LimitClickAspect.aroundLimitClick, and the LimitClick annotation is cached in the
        // same way.
        LimitClickAspect aspect = LimitClickAspect.aspectOf();
        Object[] args = {activity, v, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new EvaluateOrderHandlerInvoker(args).linkClosureAndJoinPoint(69648);
        Annotation annotation = limitClickAnnotation;
        if (annotation == null) {
            annotation = EvaluateOrderActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(LimitClick.class);
            limitClickAnnotation = annotation;
        }
        aspect.aroundLimitClick(proceedingJoinPoint);
    }

    /**
     * 原样抛出任意异常，不做包装
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is without any throws clause; the RuntimeException return type lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * 评价界面：选好的图片交给本页的 ViewModel 上传
     */
    public static class EvaluateViewImpl implements EvaluatePhotoController.EvaluateView {
        public final EvaluateOrderActivity activity;

        public EvaluateViewImpl(EvaluateOrderActivity activity) {
            this.activity = activity;
        }
    }
}
