/*
 * Holds the pieces that AvatarPicker needs before an image is chosen: the permission names to
 * request, the context, a bottom sheet offering the two image sources, and a hint dialog pointing
 * to the system settings. Everything is built in the constructor, so any label text comes from the
 * string resources at that moment.
 */
package app.mine.photo;

import android.content.Context;

import com.nortenix.component_my.R;

import app.ui.dialog2.HintDialog;
import app.util.CommonUtils;

@SuppressWarnings("all")
public class PhotoPicker {
    /**
     * The full set requested by AvatarPicker.requestPermissions; all three go into a single
     * request.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Context context;
    public SelectionDialog selectionDialog;
    public HintDialog permissionDialog;

    public PhotoPicker(Context context) {
        this.context = context;
        // Index order matters: SelectionDialog maps the first label to taking a photo and the
        // second to picking a local photo.
        selectionDialog = new SelectionDialog(this.context, new String[]{CommonUtils.getString(R.string.take_photo), CommonUtils.getString(R.string.local_photo)});
        HintDialog.Builder builder = new HintDialog.Builder(this.context);
        builder.title = CommonUtils.getString(R.string.request_permission);
        builder.message = CommonUtils.getString(R.string.function_need_permission_to_system_set,
                new Object[]{CommonUtils.getString(R.string.camera_storage_permission)});
        builder.rightText = CommonUtils.getString(R.string.setting);
        // Tapping the settings button opens the system permission settings through
        // PermissionClickListener.
        builder.rightListener = new PermissionClickListener(this);
        permissionDialog = builder.build();
    }
}
