/*
 * Re-encodes an image file as a JPEG at quality 60 on a background thread and reports start,
 * success or failure to a callback. The shared instance fixes its output folder on creation as the
 * app's external pictures directory; when that is unavailable, each compress call falls back to a
 * compressor folder under the external cache directory. compress calls onStart on the caller's
 * thread, queues the work on AsyncTask's serial executor, and posts onSuccess with the new file,
 * or onError, to the main looper.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {
    public static ImageCompressor instance;
    public Context context;

    public String cacheDir;

    public ImageCompressor(Context context) {
        this.context = context;
        // getExternalFilesDir returns null when shared storage is unavailable; cacheDir then stays
        // null and compress picks the fallback folder.
        File picturesDir = this.context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        this.cacheDir = picturesDir != null ? picturesDir.getAbsolutePath() : null;
    }

    public static ImageCompressor getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    // Only the context from the first call is kept; contexts passed later are
                    // ignored.
                    instance = new ImageCompressor(context);
                }
            }
        }
        return instance;
    }

    public void compress(final File source, final CompressCallback listener) {
        Context context = this.context;
        String targetDir = cacheDir;
        File defaultDir = null;
        // 未指定目录时使用外部缓存下的 compressor 目录
        if (TextUtils.isEmpty(targetDir)) {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    File dir = new File(externalCacheDir, "compressor");
                    // mkdirs() returns false when the folder already exists, so the exists and
                    // isDirectory check accepts a folder made earlier.
                    if (dir.mkdirs() || dir.exists() && dir.isDirectory()) {
                        defaultDir = dir;
                    }
                } else if (Log.isLoggable("FileUtils", Log.ERROR)) {
                    Log.e("FileUtils", "default disk cache dir is null");
                }
            }
            if (defaultDir == null) {
                // Thrown on the caller's thread before onStart, so the callback hears nothing of
                // this failure.
                throw new IllegalStateException("Cache directory is null, check your storage permission and try again.");
            }
            targetDir = defaultDir.getAbsolutePath();
        }
        // The name joins the current time in milliseconds and the source name, so photo.png at
        // time 12345 becomes 12345_photo.png.jpg inside targetDir.
        final File target = new File(targetDir + File.separator + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onStart();
        // Jobs run one at a time in the order submitted; the result is reported on the main thread.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // JPEG at quality 60, the picture's own size.
                    Bitmap bitmap;
                    try (InputStream in = new FileInputStream(source)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // decodeStream returns null for data it cannot decode; turning that into an
                    // IOException sends it to onError.
                    if (bitmap == null) {
                        throw new IOException("Not a picture: " + source);
                    }
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    }
                    // Frees the pixel memory once the JPEG is written, since the bitmap is not
                    // used again.
                    bitmap.recycle();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Base class with empty methods, so callers override only what they need; onSuccess receives
     * the output File.
     */
    public static class CompressCallback {
        public void onStart() { }
        public void onSuccess(Object result) { }
        public void onError(Throwable e) { }
    }

}
