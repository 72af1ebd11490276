/*
 * Starts a download once the service is bound by giving the binder the task's URL, target file and
 * listener; disconnection is ignored.
 */
package app.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nortenix.frame.util.update.DownloadService;

public class DownloadServiceConnection implements ServiceConnection {
    public final DownloadTask task;

    public DownloadServiceConnection(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        // The cast throws ClassCastException if the bound service hands back any other binder
        // type.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
        binder.download(task.url, task.file, task.listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
