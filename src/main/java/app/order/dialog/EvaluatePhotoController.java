/*
 * Drives adding a photo to an order evaluation. requestPermissions starts the flow, and a grant
 * shows the source sheet. The chosen option starts camera or gallery capture, and the captured
 * file is compressed and uploaded through the evaluate screen's presenter. The view field must be
 * set before compression finishes, or the upload is skipped.
 */
package app.order.dialog;

import android.app.Activity;
import android.net.Uri;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity.EvaluateViewImpl;

import app.cache.ImageChooser;
import app.ui.ImageCompressor;
import app.ui.PermissionRequest;
import order.presenter.OrderEvaluatePresenter;

import java.io.File;

public class EvaluatePhotoController {

    public PhotoSourcePicker picker;
    public ImageChooser imageCapture;
    public EvaluateView view;

    public EvaluatePhotoController(final Activity activity, boolean allowEdit) {
        this.picker = new PhotoSourcePicker(activity);
        this.imageCapture = new ImageChooser(activity, allowEdit, new ImageChooser.ChooserCallback() {
            @Override
            public void onImageChosen(File origin, Uri uri) {
                // Closes the source sheet once an image comes back, before compression starts.
                picker.selectionDialog.dialog.dismiss();
                ImageCompressor.getInstance(activity).compress(origin, new ImageCompressor.CompressCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        File file = (File) result;
                        // The presenter is reached through EvaluateViewImpl, so any other
                        // EvaluateView implementation fails this cast.
                        if (view != null) {
                            ((OrderEvaluatePresenter) EvaluateOrderActivity.getViewModel(((EvaluateViewImpl) view).activity))
                                    .uploadPicture(file);
                        }
                    }
                });
            }
        });
        // The sheet's camera and gallery choices route back to imageCapture.
        picker.selectionDialog.listener = new SelectionActionListener(this);
    }

    public void requestPermissions() {
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = picker.context;
        builder.permissions = picker.permissions;
        // A grant opens the source sheet, a denial does nothing, and a permanent denial shows the
        // settings hint.
        builder.grantedCallback = new PermissionSettingsCallback(picker);
        builder.deniedCallback = new PermissionIgnoreCallback(picker);
        builder.foreverDeniedCallback = new PermissionDeniedHandler(picker);
        builder.start();
    }

    /*
     * 评价界面
     * */
    public interface EvaluateView {

    }
}
