/*
 * Passes download events on to the next step. On success it runs the optional callback, hands the
 * file at request.path to an AndPermission install request, and unbinds the connection stored on
 * request.task. On error it only unbinds. Start and progress events are ignored.
 */
package app.download.service;

import java.io.File;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.install.InstallRequest;
import com.yanzhenjie.permission.option.Option;

public class DownloadCallback implements app.frame.download.callback.DownloadCallback {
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

        // The callback runs before the install starts, and request.task must be set by then for
        // the unbind that follows.
        if (callback != null) {
            callback.run();
        }

        // 用下载好的文件发起请求并启动
        Option options = AndPermission.with(request.context);
        InstallRequest fileRequest = options.install();
        File file = new File(request.path);
        fileRequest.file(file);
        fileRequest.start();
        request.task
                .context
                .unbindService(request.task.connection);
    }

    @Override
    public void onError(Throwable t) {
        request.task
                .context
                .unbindService(request.task.connection);
    }

}
