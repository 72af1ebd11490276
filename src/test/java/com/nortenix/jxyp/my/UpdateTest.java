/*
 * Runs the update flow from the server's version info to the installer. The info is fetched
 * through AppApi, and the update screen is opened with it. A real DownloadService instance is
 * registered as the answer to bindService, so the screen's download runs through it. After the
 * tap, the permission grant and two seconds of idle time, the test checks the file in the external
 * cache dir, notification 1 and the installer intent.
 */
package com.nortenix.jxyp.my;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nortenix.component_my.ui.activity.UpdateActivity;
import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.util.update.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.page.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update page downloads the APK with a progress notification, then asks to install it. */
public class UpdateTest extends MyTestBase {

    @Test
    public void downloadsTheApkThenStartsTheInstaller() {
        // blockingFirst waits for the first emission, so the info is ready before the screen
        // opens.
        AppUpdateInfo info = new AppApi().getAppVersion().blockingFirst().getData();
        UpdateActivity page = open("NAVIGATE_UPDATE", param("CC_NULL_KEY", info));
        Application app = RuntimeEnvironment.getApplication();
        // what the system does on bindService: create the service and hand its binder over
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);   // unknown sources allowed
        tap(page.updateButton);
        // Grants the permissions the tap asked for so the flow can go on to the download.
        allowPermissions(page);
        // Two seconds of idle time let the download, the notification update and the installer
        // launch all run before the asserts.
        idle(2000);

        // The expected name ends in the server's version 1.1.0; 22 is the byte count of the file
        // served.
        File apk = new File(page.getExternalCacheDir(), "sampleapp1.1.0.apk");
        assertTrue(apk.exists());
        assertEquals(22, apk.length());
        // The notification with id 1 must by now carry the completed title rather than progress.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Download complete", shadowOf(notification).getContentTitle().toString());
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
