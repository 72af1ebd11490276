/*
 * Pairs a download URL with its target file. getApiClient returns null until the download
 * HttpClient has been initialised.
 */
package app.frame.download.task;

import app.frame.download.ApiClient;
import app.frame.download.HttpClient;

import java.io.File;

/**
 * 一次下载：地址与保存的文件
 */
public class DownloadTask {
    public final String url;
    public final File saveFile;

    public DownloadTask(String url, File saveFile) {
        this.url = url;
        this.saveFile = saveFile;
    }

    /** The client built by {@link HttpClient#init()}. */
    public ApiClient getApiClient() {
        return HttpClient.apiClient;
    }
}
