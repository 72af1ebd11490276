package app.frame.download.callback;

/**
 * 下载进度回调（主线程）
 */
public interface DownloadCallback {
    void onStart();

    /** @param progress downloadBytes / total, 0 while the size is unknown */
    void onProgress(long total, long downloadBytes, float progress);

    void onSuccess();

    void onError(Throwable t);
}
