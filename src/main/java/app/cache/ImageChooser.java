/*
 * Lets a page take a photo with the camera app or pick one through the system picker, then hands
 * the result to a callback as a cache file, optionally cut to a centred square. The page calls
 * takePhoto or pickFromGallery, and must forward its onActivityResult to handleActivityResult.
 * That method matches the request code, finds the file, crops it and then calls the callback.
 * captureFile links the two camera steps, so a camera result only works on the same instance that
 * started it.
 */
package app.cache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图（系统界面），可裁成居中的正方形；宿主页面把 onActivityResult 转给 handleActivityResult
 */
public class ImageChooser {
    /**
     * handleActivityResult only acts on these two codes, so a host page that uses them for its own
     * requests would have those results treated as pictures.
     */
    public static final int REQUEST_CAMERA = 931;
    public static final int REQUEST_GALLERY = 932;

    public final Activity activity;
    public final boolean crop;
    public final ChooserCallback callback;
    /** Where the camera app writes the photo being taken. */
    public File captureFile;

    public ImageChooser(Activity activity, boolean crop, ChooserCallback callback) {
        this.activity = activity;
        this.crop = crop;
        this.callback = callback;
    }

    public void takePhoto() {
        // A fresh timestamped file each time, so an earlier capture is never overwritten while
        // another is pending.
        captureFile = newFile("capture");
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // picker folder in the cache dir, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write permission on the content URI to store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Results of other requests, cancelled picks and unreadable pictures are ignored. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_CAMERA) {
            // Null when this instance never started a capture, which the check below turns into a
            // silent return.
            file = captureFile;
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            file = copy(data.getData());
        }
        // An empty file also covers a camera app that returned OK without writing anything.
        if (file == null || file.length() == 0) {
            return;
        }
        if (crop) {
            file = cropSquare(file);
        }
        if (file != null) {
            callback.onImageChosen(file, Uri.fromFile(file));
        }
    }

    private File newFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "picker");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /** The picked content copied into the cache, or null when it can't be read. */
    private File copy(Uri uri) {
        File file = newFile("pick");
        // Copies the content into the cache because a content URI may not be a file path and its
        // read permission may not last.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            // Drops the partial copy so a failed read leaves no truncated image behind.
            file.delete();
            return null;
        }
    }

    /** The largest centred square of the picture, at most about 1080 px a side; null if it isn't a picture. */
    private File cropSquare(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        // Only the first decode fills outWidth and outHeight, without pixels. The shorter side
        // divided by 1080 is floored at 1, so smaller pictures decode at full size. If the file is
        // not an image, the bounds are -1, the sample size becomes 1, and the second decode
        // returns null.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Takes the centre: a decoded 1600x1200 bitmap gives side 1200 at offset (200, 0).
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File target = newFile("crop");
        try (OutputStream out = new FileOutputStream(target)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public interface ChooserCallback {
        void onImageChosen(File file, Uri uri);
    }
}
