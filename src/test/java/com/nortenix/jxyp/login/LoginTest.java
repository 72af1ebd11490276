/*
 * Drives the login component end to end against the stub server. It covers SMS-code login for a
 * member who already has an invite code, binding a typed or scanned invite code for a new member,
 * an expired session sending the member to the oauth screen, phone-number checks, the 120-second
 * code countdown and server refusals. Screens are not started by the system: each step takes the
 * next queued start intent and builds that activity with open, so any intent a test does not want
 * must be consumed first. Login results are checked in LoginCache, in the authorization header and
 * in the next started screen.
 */
package com.nortenix.jxyp.login;

import android.app.Activity;
import android.content.Intent;

import com.nortenix.component_login.ui.BindInviteCodeActivity;
import com.nortenix.component_login.ui.LoginActivity;
import com.nortenix.component_login.ui.OauthActivity;
import com.nortenix.component_login.ui.ScanInviteCodeActivity;
import com.nortenix.component_login.widget.CountDownView;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.jxyp.AppTestBase;
import com.nortenix.jxyp.ui.activity.MainActivity;
import com.nortenix.jxyp.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.cache.TimerConfig;
import app.component.bridge.core.call.BridgeCall;
import app.login.api.LoginApi;
import app.net.util.JsonUtils;
import app.ui.LoginCache;
import app.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Before
    public void setUp() {
        // TimerConfig is not among the singletons that resetSingletons clears, so its running flag
        // is cleared here before each test.
        TimerConfig.SingletonHolder.INSTANCE.running = false;   // the countdown outlives screens
    }

    // ---- jobs

    @Test
    public void boundMemberLogsInWithSmsCodeAndGoesToMain() {
        // Clearing the first-run flag makes splash skip the guide and go straight on to login.
        LoginCache.setNotFirstIn();
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(300);
        allowPermissions(splash);
        LoginActivity login = (LoginActivity) open().get();
        // The login button starts disabled while the fields are empty.
        assertFalse(login.mLoginButton.isEnabled());

        requestCode(login, "13800138000");
        assertEquals("Code sent", ShadowToast.getTextOfLatestToast());
        assertFalse(login.mAuthCodeEdit.countDownView.isEnabled());
        // The code the stub server sent for this number is typed in; only then does the login
        // button turn enabled.
        login.mAuthCodeEdit.getInputAuthCodeEdit().setText(server.lastSmsCode("13800138000"));
        assertTrue(login.mLoginButton.isEnabled());
        login.mLoginButton.performClick();
        idle(500);

        LoginInfo saved = LoginCache.getLoginInfo();
        assertEquals("13800138000", saved.member.mobile);
        // The saved authorization must also be the header that later requests carry.
        assertEquals(saved.authorization, AppHeadersInterceptor.getInstance().mHeaderMap.get("authorization"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newMemberBindsTypedInviteCodeThenGoesToMain() {
        LoginActivity login = logInOnScreen("13900001111");
        // Nothing is saved yet for a new member: the session is kept only once an invite code is
        // bound.
        assertNull(LoginCache.getLoginInfo());
        ActivityController<BindInviteCodeActivity> bind = open();
        assertFalse(bind.get().mEnterButton.isEnabled());

        bind.get().mInviteCodeInput.setText("NORTX8");
        bind.get().mEnterButton.performClick();
        idle(500);
        assertTrue(bind.get().isFinishing());
        bind.pause().stop().destroy();
        idle(100);

        assertEquals("13900001111", LoginCache.getLoginInfo().member.mobile);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void scannedInviteCodeFillsTheBindScreen() {
        logInOnScreen("13900002222");
        BindInviteCodeActivity bind = (BindInviteCodeActivity) open().get();
        bind.mScanCodeView.performClick();
        idle(300);
        // The scan button first asks for a permission; allowPermissions answers it, so the next
        // queued start is the scanner.
        allowPermissions(bind);
        ActivityController<ScanInviteCodeActivity> scan = open();

        // decodeText acts as if this code were scanned; it returns true and the scanner finishes.
        assertTrue(scan.get().mScanView.decodeText("NORTX8"));
        assertTrue(scan.get().isFinishing());
        // Destroying the scanner before the checks lets the bind screen show the scanned code.
        scan.pause().stop().destroy();
        idle(100);
        assertEquals("NORTX8", bind.mInviteCodeInput.getText().toString());
        assertTrue(bind.mEnterButton.isEnabled());
    }

    @Test
    public void expiredSessionOpensOauthWhichRefreshesTheToken() {
        logInOnScreen("13800138000");
        // Consumes the main screen's intent so the later open starts the oauth screen.
        nextStarted();   // the main screen
        String oldToken = LoginCache.getAuthorization();
        server.expireSessions();
        // After expireSessions this request goes out with an outdated token; the server's refusal
        // is what leads to the oauth screen being started.
        new LoginApi().judgeBindInvite(LoginCache.getMemberId()).compose(JsonUtils.schedulerTransformer())
                .subscribe(new RequestObserver());
        idle(500);

        OauthActivity oauth = (OauthActivity) open().get();
        // The number is masked by keeping its first 3 and last 4 digits: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", oauth.mPhoneNumberView.getText().toString());
        oauth.mLoginButton.performClick();
        idle(500);
        String token = LoginCache.getAuthorization();
        assertNotEquals(oldToken, token);
        assertEquals(token, AppHeadersInterceptor.getInstance().mHeaderMap.get("authorization"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(oauth.isFinishing());
    }

    // ---- rules

    @Test
    public void phoneNumberIsCheckedBeforeCodeAndLogin() {
        LoginActivity login = openLogin();
        // A 15-digit entry keeps only its first 11 digits, 13800138000.
        login.mPhoneNumberEdit.setText("138001380001234");
        assertEquals("13800138000", login.mPhoneNumberEdit.getText().toString());

        login.mPhoneNumberEdit.setText("");
        login.mAuthCodeEdit.countDownView.performClick();
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        // Eleven digits alone are not enough; this number is rejected as incorrect.
        login.mPhoneNumberEdit.setText("12345678901");
        login.mAuthCodeEdit.countDownView.performClick();
        assertEquals("Please enter a correct phone number", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.mAuthCodeEdit.getInputAuthCodeEdit().setText("123456");
        login.mLoginButton.performClick();
        idle(300);
        assertEquals("Please enter a correct phone number", ShadowToast.getTextOfLatestToast());
        // No code was ever requested from the server for the rejected number.
        assertNull(server.lastSmsCode("12345678901"));
        assertTrue(login.mAuthCodeEdit.countDownView.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeButtonCountsDown120SecondsAlsoOnAReopenedScreen() {
        LoginActivity login = openLogin();
        CountDownView button = login.mAuthCodeEdit.countDownView;
        requestCode(login, "13900003333");
        // Advancing the clock by 60 s leaves about 60 of the 120 seconds, so the label reads 60"
        // or 59" depending on tick timing.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().matches("(59|60)\""));

        // A newly opened login screen picks up the running countdown and starts disabled too.
        CountDownView reopened = openLogin().mAuthCodeEdit.countDownView;
        idle(100);
        assertFalse(reopened.isEnabled());
        // 121 s is past the remaining 60, so both buttons are enabled again and the first one
        // reads "Get code".
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("Get code", button.getText().toString());
        assertTrue(reopened.isEnabled());
    }

    @Test
    public void serverRefusalsShowTheirMessageAndStay() {
        LoginActivity login = openLogin();
        requestCode(login, "13900004444");
        String code = server.lastSmsCode("13900004444");
        // Changing only the first digit makes a code that is sure to be wrong: 482913 becomes
        // 082913, and 082913 would become 182913.
        login.mAuthCodeEdit.getInputAuthCodeEdit().setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        login.mLoginButton.performClick();
        idle(900);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused code starts no screen.
        assertNull(nextStarted());

        login.mAuthCodeEdit.getInputAuthCodeEdit().setText(code);
        login.mLoginButton.performClick();
        idle(900);
        // With the right code this new member is sent to the bind screen.
        BindInviteCodeActivity bind = (BindInviteCodeActivity) open().get();
        bind.mInviteCodeInput.setText("NOSUCH");
        bind.mEnterButton.performClick();
        idle(500);
        assertEquals("Unknown invite code", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void switchAccountOnOauthOpensLogin() {
        // The oauth screen is reached through the LOGIN bridge action, with no member logged in.
        BridgeCall.Builder builder = BridgeCall.newBuilder("LOGIN");
        builder.call.action = "NAVIGATE_OAUTH";
        builder.build().invoke();
        OauthActivity oauth = (OauthActivity) open().get();
        oauth.mExchangeAccountView.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(oauth.isFinishing());
    }

    // ---- helpers

    private static Intent nextStarted() {
        // Each queued intent is handed out once, so every call takes the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last; the controller can later destroy it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open() {
        Intent intent = nextStarted();
        try {
            // setup runs the activity through create, start and resume with the queued intent as
            // its own.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static LoginActivity openLogin() {
        // gotoLogin queues a start of the login screen, which open then builds.
        CommonUtils.gotoLogin();
        return (LoginActivity) open().get();
    }

    private static void requestCode(LoginActivity login, String phone) {
        login.mPhoneNumberEdit.setText(phone);
        login.mAuthCodeEdit.countDownView.performClick();
        // The wait lets the code request reach the stub server before lastSmsCode is read.
        idle(500);
    }

    /** Logs in on the login screen with the code the server sent. */
    private static LoginActivity logInOnScreen(String phone) {
        LoginActivity login = openLogin();
        requestCode(login, phone);
        login.mAuthCodeEdit.getInputAuthCodeEdit().setText(server.lastSmsCode(phone));
        login.mLoginButton.performClick();
        // The longer wait gives the login reply time to arrive and the next screen time to be
        // started.
        idle(900);
        return login;
    }
}
