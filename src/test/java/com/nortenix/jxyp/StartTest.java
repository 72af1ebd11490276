/*
 * Drives the app start under Robolectric. The first run goes from splash through the permission
 * request to the guide, whose start button clears the first-run flag and starts splash again; with
 * no member logged in, that second start leads to the login screen. The crash reporter's settings
 * are read back after app start. Calls into the component bridge check that only a registered
 * component and action succeed. Each started activity is taken from the application's queue of
 * started intents, which hands back each intent once, so the order of the follow calls matters.
 */
package com.nortenix.jxyp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_login.ui.LoginActivity;
import com.nortenix.jxyp.ui.activity.GuideActivity;
import com.nortenix.jxyp.ui.activity.SplashActivity;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.ui.LoginCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** First run: splash, the permission request, the guide; its start button records the first run and starts again. */
    @Test
    public void firstRunShowsTheGuideUntilItsStartButton() {
        // A null intent makes launch build the activity without one.
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(300);
        // allowPermissions takes the permission screen from the queue, so the next follow reaches
        // the screen splash starts after it.
        allowPermissions(splash);
        Activity guide = follow(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        ViewPager pager = guide.findViewById(R.id.guide_banner);
        View start = guide.findViewById(R.id.guide_tv);
        // Three guide pages; the start button stays hidden until the last one, index 2, is
        // current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(LoginCache.isFirstIn());

        // Clicking start is what records the first run as done, so isFirstIn turns false only
        // here.
        start.performClick();
        assertFalse(LoginCache.isFirstIn());
        assertTrue(guide.isFinishing());
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        // not logged in: the second start goes on to the login screen
        Activity next = follow(launch(SplashActivity.class, again));
        assertEquals(LoginActivity.class, next.getClass());
    }

    /** Crash reporting starts with the app, with the app's id, version and channel. */
    @Test
    public void crashReportingStartsWithTheApp() {
        // No activity is launched here, so these values were set while the application itself was
        // created.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("APP", CrashReport.getAppChannel());
        assertEquals("1.0.0", CrashReport.getAppVer());
    }

    /** The bridge hands a call to the registered component and answers an unknown one with an error. */
    @Test
    public void bridgeDispatchesToRegisteredComponentsOnly() {
        // The builder's call carries the action; invoke runs it and returns the result at once.
        BridgeCall.Builder guide = BridgeCall.newBuilder("APP");
        guide.call.action = "NAVIGATE_GUIDE";
        BridgeResult result = guide.build().invoke();
        assertTrue(result.success);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());

        // Same action but an unregistered component name: the call fails.
        BridgeCall.Builder unknownComponent = BridgeCall.newBuilder("NOBODY");
        unknownComponent.call.action = "NAVIGATE_GUIDE";
        assertFalse(unknownComponent.build().invoke().success);

        // A registered component with an action it does not handle fails and carries an error
        // message.
        BridgeCall.Builder unknownAction = BridgeCall.newBuilder("APP");
        unknownAction.call.action = "NAVIGATE_NOWHERE";
        BridgeResult refused = unknownAction.build().invoke();
        assertFalse(refused.success);
        assertNotNull(refused.errorMessage);
    }
}
