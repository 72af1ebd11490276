/*
 * Runs file downloads in a bound service and shows their progress in a foreground notification.
 * onCreate fetches the NotificationManager. onBind creates the channel and the notification,
 * enters the foreground and returns the DownloadBinder. The binder starts each download, and its
 * progress updates that notification before reaching the caller's callback. The notification
 * builder is created in onBind, and the binder is handed out only there, so downloads run only
 * after binding.
 */
package com.nortenix.frame.util.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.nortenix.framelibrary.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.schedulers.Schedulers;

import app.frame.download.ApiClient;
import app.frame.download.HttpClient;
import app.frame.download.api.DefaultApiClient;
import app.frame.download.task.DownloadTask;
import app.frame.download.task.DownloadObserver;
import app.frame.download.callback.DownloadCallback;

import java.io.File;

public class DownloadService extends Service {

    public NotificationManager notificationManager;

    /**
     * Created in onBind and shared by every download started through the binder.
     */
    public NotificationCompat.Builder notificationBuilder;

    public DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        /**
         * 开始下载
         */
        public void download(String url, File destFile, final DownloadCallback callback) {
            // The HTTP client is initialized on every download call, before the task is created.
            HttpClient.init();
            DownloadTask task = new DownloadTask(url, destFile);
            // Wraps the caller's callback: progress first updates the notification, and the other
            // events pass straight through. The caller's callback must not be null.
            DownloadCallback progressCallback = new DownloadCallback() {
                @Override
                public void onProgress(long total, long downloadBytes, float progress) {
                    // Progress is treated as a fraction of one; 0.456 becomes 45 after the int
                    // cast and is shown as "45%".
                    int currentProgress = (int)(progress * 100);
                    notificationBuilder.setProgress(100, currentProgress, false);
                    notificationBuilder.setContentText(currentProgress + "%");
                    // At 100 percent the title and text switch to the install messages.
                    if (currentProgress == 100) {
                        notificationBuilder.setContentTitle(getString(R.string.start_install));
                        notificationBuilder.setContentText(getString(R.string.installing));
                    }

                    NotificationManagerCompat notification = NotificationManagerCompat.from(DownloadService.this);
                    // Id 1 matches the foreground notification, so each update replaces it instead
                    // of adding another.
                    notification.notify(1, notificationBuilder.build());

                    callback.onProgress(total, downloadBytes, progress);
                }

                @Override
                public void onError(Throwable ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onStart() {
                    callback.onStart();
                }
            };
            // No download starts when the task has no save file, and the caller's callback then
            // receives no event.
            if (task.saveFile != null) {
                // The task's client must be a DefaultApiClient for the cast below. Both
                // subscription and observation run on io threads, so every callback runs off the
                // main thread.
                ApiClient apiClient = task.getApiClient();
                String taskUrl = task.url;
                ((DefaultApiClient) apiClient).downloadApi.download(taskUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new DownloadObserver(task, progressCallback));
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android 8.0 and above need a channel; "DOWNLOAD" is created with vibration off and a
        // zero pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("DOWNLOAD", "下载", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{ 0 });
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(this, "DOWNLOAD");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.downloading));
        notificationBuilder.setProgress(100, 0, false);
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        notification.notify(1, notificationBuilder.build());
        // Uses the same id 1, so the service enters the foreground with the notification posted
        // just above.
        startForeground(1,notificationBuilder.build());
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched here because onCreate runs before onBind, which uses the manager to create the
        // channel.
        if (notificationManager == null) {
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        }
    }
}
