/*
 * Lets the user pick an avatar from the camera or the gallery and returns a compressed file.
 * requestPermissions asks for the camera and storage permissions listed in PhotoPicker. If they
 * are granted, the selection dialog is shown; if they are denied for good, a hint dialog that
 * leads to the system settings is shown; a plain denial does nothing. A choice in the dialog goes
 * to ImageChooser through SelectionActionListener. The chosen file then gets compressed and handed
 * to callback.
 */
package app.mine.photo;

import android.app.Activity;
import android.net.Uri;

import app.cache.ImageChooser;
import app.ui.ImageCompressor;
import app.ui.PermissionRequest;

import java.io.File;

/**
 * 头像选择工具（拍照，相册）
 */
@SuppressWarnings("all")
public class AvatarPicker {
    /**
     * Must be set before an image is chosen; while it is null, the compressed file is dropped.
     */
    public AvatarCallback callback;
    public PhotoPicker photoPicker;
    public ImageChooser imageChooser;
    /**
     * 构造器
     *
     * @param activity   上下文
     * @param enableCrop 是否需要裁剪
     */
    public AvatarPicker(final Activity activity, boolean enableCrop) {
        // photoPicker is created first because the ImageChooser callback below and the listener
        // set afterwards both reach into its selection dialog.
        photoPicker = new PhotoPicker(activity);
        imageChooser = new ImageChooser(activity, enableCrop, new ImageChooser.ChooserCallback() {
            @Override
            public void onImageChosen(File file, Uri uri) {
                // The selection dialog does not close itself when an option is tapped, so it is
                // closed here once an image has been chosen.
                photoPicker.selectionDialog.dialog.dismiss();
                ImageCompressor.getInstance(activity).compress(file, new ImageCompressor.CompressCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        File compressedFile = (File) result;
                        if (callback != null) {
                            callback.onFileSelected(compressedFile);
                        }
                    }
                });
            }
        });
        photoPicker.selectionDialog.setListener(new SelectionActionListener(this));
    }

    /**
     * Each of the three outcomes gets a separate callback object, all built on the same
     * PhotoPicker.
     */
    public void requestPermissions() {
        PhotoPicker picker = photoPicker;
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = picker.context;
        builder.permissions = picker.permissions;
        builder.grantedCallback = new PermissionGrantedCallback(picker);
        builder.deniedCallback = new NoopPermissionCallback(picker);
        builder.foreverDeniedCallback = new PermissionDeniedCallback(picker);
        builder.start();
    }

    public interface AvatarCallback {
        void onFileSelected(File file);
    }
}
