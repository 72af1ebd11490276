/*
 * Bundles what one service download needs: context, URL, target path, listener and the File for
 * that path. Building a task deletes any file already at the path.
 */
package app.download.service;

import android.content.Context;
import android.content.ServiceConnection;

import java.io.File;

import app.frame.download.callback.DownloadCallback;

public class DownloadTask {
    public Context context;
    public String url;
    public String path;
    public DownloadCallback listener;
    public final File file;

    public ServiceConnection connection;

    public DownloadTask(Context context, String url, String path, DownloadCallback listener) {
        // Keeping the application context means the task never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.path = path;
        this.listener = listener;
        file = new File(this.path);
        if (file.exists()) {
            file.delete();
        }
    }
}
