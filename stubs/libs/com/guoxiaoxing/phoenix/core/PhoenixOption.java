// Stand-in for the Phoenix picker's PhoenixOption (com.github.guoxiaoxing:phoenix is not served
// here). start() opens the system document picker for the chosen media type (several items when
// maxPickNumber > 1); the result is read with Phoenix.result(Intent). Options that only concern the
// original picker's own screens (theme, preview, camera, animation, sounds, thumbnails, video
// filters, compression) are kept but the system picker cannot apply them.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MimeType;

public class PhoenixOption {
    public static final int THEME_ORANGE = 0xFFFF9800;
    /** start() type: pick media from the device. */
    public static final int TYPE_PICK_MEDIA = 1;

    private int theme = THEME_ORANGE;
    private int fileType = MimeType.ofAll();
    private int maxPickNumber = 9, minPickNumber;
    private boolean enablePreview, enableCamera, enableAnimation, enableCompress, enableClickSound;
    private int compressVideoFilterSize, thumbnailWidth, thumbnailHeight, videoFilterTime;

    public PhoenixOption theme(int theme) { this.theme = theme; return this; }
    public PhoenixOption fileType(int fileType) { this.fileType = fileType; return this; }
    public PhoenixOption maxPickNumber(int maxPickNumber) { this.maxPickNumber = maxPickNumber; return this; }
    public PhoenixOption minPickNumber(int minPickNumber) { this.minPickNumber = minPickNumber; return this; }
    public PhoenixOption enablePreview(boolean enablePreview) { this.enablePreview = enablePreview; return this; }
    public PhoenixOption enableCamera(boolean enableCamera) { this.enableCamera = enableCamera; return this; }
    public PhoenixOption enableAnimation(boolean enableAnimation) { this.enableAnimation = enableAnimation; return this; }
    public PhoenixOption enableCompress(boolean enableCompress) { this.enableCompress = enableCompress; return this; }
    public PhoenixOption compressVideoFilterSize(int size) { this.compressVideoFilterSize = size; return this; }
    public PhoenixOption thumbnailHeight(int height) { this.thumbnailHeight = height; return this; }
    public PhoenixOption thumbnailWidth(int width) { this.thumbnailWidth = width; return this; }
    public PhoenixOption enableClickSound(boolean enableClickSound) { this.enableClickSound = enableClickSound; return this; }
    public PhoenixOption videoFilterTime(int seconds) { this.videoFilterTime = seconds; return this; }

    public void start(Activity activity, int type, int requestCode) {
        if (type != TYPE_PICK_MEDIA) throw new UnsupportedOperationException("only TYPE_PICK_MEDIA is supported");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (fileType == MimeType.ofImage()) intent.setType("image/*");
        else if (fileType == MimeType.ofVideo()) intent.setType("video/*");
        else intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
