/*
 * Carries one download's context, URL and target path; DownloadCallback reads task to unbind the
 * service.
 */
package app.download.service;

import android.content.Context;

public class DownloadRequest {
    public Context context;
    public String url;
    public String path;

    public DownloadTask task;


    public DownloadRequest(Context context, String url, String path) {
        this.context = context;
        this.url = url;
        this.path = path;
    }
}
