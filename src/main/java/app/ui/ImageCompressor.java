package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Single shared instance. The context passed on first use is kept, and later contexts are ignored.
 */
public class ImageCompressor {
    public static ImageCompressor instance;
    public Context context;

    public String cacheDir;

    public ImageCompressor(Context context) {
        this.context = context;
        // cacheDir is fixed here, so compress() takes the fallback branch only if this path is
        // empty.
        this.cacheDir = this.context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static ImageCompressor getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor(context);
                }
            }
        }
        return instance;
    }

    public void compress(File source, CompressCallback listener) {
        Context context = this.context;
        Bitmap.CompressFormat format = i.b.a.e.c.a_2.a;
        i.b.a.d.a_2 nameGenerator = new i.b.a.d.a_2();
        String targetDir = cacheDir;
        i.b.a.e.d.b task = new i.b.a.e.d.b();
        task.c = source;
        File defaultDir = null;
        task.d = null;
        task.e = null;
        task.g = format;
        task.h = 60;
        // 未指定目录时使用外部缓存下的 compressor 目录
        if (TextUtils.isEmpty(targetDir)) {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    File dir = new File(externalCacheDir, "compressor");
                    if (dir.mkdirs() || dir.exists() && dir.isDirectory()) {
                        defaultDir = dir;
                    }
                } else if (Log.isLoggable("FileUtils", Log.ERROR)) {
                    i.b.a.f.a_2.a("default disk cache dir is null");
                }
            }
            // Throws when storage is not mounted, the external cache dir is null, or the folder
            // cannot be made.
            if (defaultDir == null) {
                throw new IllegalStateException("Cache directory is null, check your storage permission and try again.");
            }
            targetDir = defaultDir.getAbsolutePath();
        }
        // The output path is targetDir, a separator, and then the generated name.
        task.f = new File(targetDir + File.separator + nameGenerator.a());
        task.a = listener;
        File sourceFile = task.c;
        // A null source skips the size check and still goes to the executor.
        if (sourceFile != null) {
            String absolutePath = sourceFile.getAbsolutePath();
            int ignoreSize = task.k;
            boolean needCompress = true;
            // 文件不超过阈值（KB）时不压缩
            if (ignoreSize > 0) {
                File file = new File(absolutePath);
                // ignoreSize is in KB: 100 << 10 = 102400 bytes. A missing source file also skips
                // compression.
                if (!file.exists() || file.length() <= ignoreSize << 10) {
                    needCompress = false;
                }
            }
            if (!needCompress) {
                if (task.l) {
                    // Both executor paths use the serial executor, so queued jobs run one at a
                    // time in the order submitted.
                    AsyncTask.SERIAL_EXECUTOR.execute(new i.b.a.e.d.a_2(task));
                    return;
                }
                // When task.l is false, task.a() and task.a(task.c) run on the calling thread.
                task.a();
                task.a(task.c);
                return;
            }
        }
        AsyncTask.SERIAL_EXECUTOR.execute(new i.b.a.e.a_2(task));
    }

    public static class CompressCallback implements i.b.a.c.a_2 {
        public void a() { }
        public void a(Throwable e) { }
    }

}
