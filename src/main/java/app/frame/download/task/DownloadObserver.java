/*
 * Works as the RxJava observer of a download. It writes the single emitted response body into the
 * task's saveFile on the thread that emits it, and posts each callback step to the main looper.
 * Success is reported only when the write finished and the stream then completes. On a write
 * failure the partial file is deleted and only onError reaches the callback.
 */
package app.frame.download.task;

import android.os.Handler;
import android.os.Looper;

import app.frame.download.callback.DownloadCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把响应体写进任务的文件，进度按整百分比报告；回调都在主线程
 */
public class DownloadObserver implements Observer<ResponseBody> {
    public final DownloadTask task;
    public final DownloadCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after the whole body is written, so onComplete after a failed write stays silent.
     */
    private boolean written;

    public DownloadObserver(DownloadTask task, DownloadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mainHandler.post(callback::onStart);
    }

    /** Runs on the download thread. */
    @Override
    public void onNext(ResponseBody body) {
        final long total = body.contentLength();
        long bytes = 0;
        int percent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.saveFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                bytes += n;
                // Progress is posted only when the whole percentage changes. For 1,000,000 bytes
                // in 8192-byte chunks, the first chunk gives 0 and the second 1, about 101 posts
                // in all. With an unknown length (contentLength -1), it posts 0 once.
                int now = total > 0 ? (int) (bytes * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    final long done = bytes;
                    mainHandler.post(() -> callback.onProgress(total, done, total > 0 ? (float) done / total : 0));
                }
            }
            written = true;
        } catch (IOException e) {
            task.saveFile.delete();
            // Reports the write failure itself, because the stream still completes normally
            // afterwards.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        mainHandler.post(() -> callback.onError(e));
    }

    @Override
    public void onComplete() {
        if (written) {
            mainHandler.post(callback::onSuccess);
        }
    }
}
