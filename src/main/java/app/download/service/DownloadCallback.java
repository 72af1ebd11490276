package app.download.service;

import java.io.File;

import frame.download.listener.DownloadListener;

/**
 * On success, runs the optional callback, then starts a request with the downloaded file, then
 * unbinds the service.
 */
public class DownloadCallback implements DownloadListener {
    public final Runnable callback;
    public final DownloadRequest request;

    public DownloadCallback(DownloadRequest request, Runnable callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long total, long current, float progress) {

    }

    @Override
    public void onSuccess() {

        // A null callback is skipped, and it runs before the file is handed on.
        if (callback != null) {
            callback.run();
        }

        // 用下载好的文件发起请求并启动
        f.q.a.c_2 options = (f.q.a.c_2) f.q.a.b.b(request.context);
        f.q.a.h.b fileRequest = f.q.a.c_2.b.a(options.a);
        File file = new File(request.path);
        f.q.a.h.a_2 baseRequest = (f.q.a.h.a_2) fileRequest;
        baseRequest.b_3 = file;
        baseRequest.start();
        // The connection must be the one the service was bound with, or unbindService throws
        // IllegalArgumentException.
        request.task
                .context
                .unbindService(request.task.connection);
    }

    @Override
    public void onError(Throwable t) {

    }

}
