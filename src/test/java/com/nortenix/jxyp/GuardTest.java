/*
 * Checks the two click guards woven onto the nickname screen's save button by changing the
 * nickname and reading it back from LoginCache. The interval guard is checked by tapping twice in
 * a row. The network guard is checked by taking away the active network and then putting it back.
 */
package com.nortenix.jxyp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortenix.component_my.ui.activity.AlterNicknameActivity;
import com.nortenix.jxyp.my.MyTestBase;

import org.junit.Test;

import app.aspect.ClickGuard;
import app.ui.LoginCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The woven click guards, on the nickname's save button (it sends member/member/updateName). */
public class GuardTest extends MyTestBase {

    /** @LimitClick: a second tap within 800 ms is dropped; one after that goes through. */
    @Test
    public void limitClickDropsASecondTapWithinItsInterval() {
        AlterNicknameActivity alter = open("NAVIGATE_ALTER_NICKNAME", null);
        // Zeroing the last click time makes the first performClick count as outside the interval,
        // whatever tap an earlier test or start left behind.
        ClickGuard.getInstance().lastClickTime = 0;
        alter.nicknameEdit.setText("First");
        alter.confirmButton.performClick();
        alter.nicknameEdit.setText("Second");
        // This second click comes straight after the first, inside 800 ms, so it is dropped and
        // the saved nickname stays "First".
        alter.confirmButton.performClick();
        idle(500);
        assertEquals("First", nickname());

        // The field still holds "Second", so this tap saving it shows that a later tap is let
        // through.
        tap(alter.confirmButton);
        assertEquals("Second", nickname());
    }

    /** @NetworkRequired: without a network nothing is sent and the hint shows; with one the save runs. */
    @Test
    public void networkRequiredStopsTheActionWithoutANetwork() {
        AlterNicknameActivity alter = open("NAVIGATE_ALTER_NICKNAME", null);
        String before = nickname();
        ConnectivityManager connectivity = (ConnectivityManager) alter.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        alter.nicknameEdit.setText("Offline");
        tap(alter.confirmButton);
        assertEquals("Please check your network", lastToast());
        assertEquals(before, nickname());
        // The screen is still open, so the save never ran.
        assertFalse(alter.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(alter.confirmButton);
        assertEquals("Offline", nickname());
        assertTrue(alter.isFinishing());
    }

    private static String nickname() {
        return LoginCache.getLoginInfo().member.nickname;
    }
}
