/*
 * Builds and holds the parts of the photo flow for one context. These are the camera and storage
 * permission list, the take-photo or local-photo selection sheet, and a hint dialog whose settings
 * button opens system permission settings. The permission callbacks show these dialogs; this class
 * does not.
 */
package app.order.dialog;

import android.Manifest;
import android.content.Context;

import com.nortenix.component_order.R;

import app.ui.dialog2.HintDialog;
import app.util.CommonUtils;

public class PhotoSourcePicker {

    /**
     * Passed as one set to PermissionRequest by EvaluatePhotoController.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Context context;
    public PhotoSelectionDialog selectionDialog;
    public HintDialog permissionDialog;

    public PhotoSourcePicker(Context context) {
        this.context = context;
        selectionDialog = new PhotoSelectionDialog(context,
                new String[]{CommonUtils.getString(R.string.take_photo), CommonUtils.getString(R.string.local_photo)});
        HintDialog.Builder builder = new HintDialog.Builder(context);
        builder.title = CommonUtils.getString(R.string.request_permission);
        builder.message = CommonUtils.formatString(R.string.function_need_permission_to_system_set,
                new Object[]{CommonUtils.getString(R.string.camera_storage_permission)});
        builder.rightText = CommonUtils.getString(R.string.setting);
        builder.rightListener = new PermissionRetryListener(this);
        permissionDialog = builder.build();
    }
}
