/*
 * Drives the settings screen through two of its rows and the update check behind them. The first
 * test taps the help row and checks the web screen it starts, then taps the version row and reads
 * the update screen that follows. The second test calls CommonUtils directly with hand-built
 * AppUpdateInfo values and watches the application's started-activity queue to see when the update
 * screen is launched.
 */
package com.nortenix.jxyp.my;

import android.view.View;

import com.nortenix.component_my.ui.activity.SettingActivity;
import com.nortenix.component_my.ui.activity.UpdateActivity;
import com.nortenix.component_my.ui.activity.WebActivity;
import com.nortenix.frame.entity.AppUpdateInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings rows open the web page; the version row checks for an update. */
public class SettingTest extends MyTestBase {

    @Test
    public void helpRowOpensTheWebPageAndVersionRowOffersTheUpdate() {
        SettingActivity page = open("NAVIGATE_SETTING", null);
        tap(page.helpCenterItem);
        WebActivity web = (WebActivity) next(page);
        assertEquals("Help center", web.titleView.getText().toString());
        assertEquals(View.INVISIBLE, web.shareButton.getVisibility());

        tap(page.softwareVersionItem);   // the server has 1.1.0, this app is 1.0.0
        UpdateActivity update = (UpdateActivity) next(page);
        assertEquals("1.1.0", update.updateInfo.version);
        assertEquals("1. Faster start\n2. Fixes", update.contentText.getText().toString());
    }

    @Test
    public void updatePageOpensOnlyForANewerVersion() {
        // Equal, older and missing versions are each expected to start nothing; the version
        // doubles as the assertion message, so a failure names its case.
        for (String version : new String[]{"1.0.0", "0.9.12", null}) {
            CommonUtils.showUpdateDialog(info(version));
            assertNull(version, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // 1.0.10 is above the app's 1.0.0, so here the update screen is expected.
        CommonUtils.showUpdateDialog(info("1.0.10"));
        assertEquals(UpdateActivity.class, next(null).getClass());
        // the main screen's check shows a version's page once per run
        CommonUtils.handleAppUpdateInfo(info("1.0.11"));
        assertEquals(UpdateActivity.class, next(null).getClass());
        // This is the repeat case: of the two identical 1.0.11 calls only the first may start an
        // activity.
        CommonUtils.handleAppUpdateInfo(info("1.0.11"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds an update info with just a version and fixed notes; the notes are never asserted, so
     * only the version decides the outcome.
     */
    private static AppUpdateInfo info(String version) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.version = version;
        info.content = "notes";
        return info;
    }
}
