/*
 * Opens the web screen with a title and URL, then drives its WebViewClient callbacks and key
 * handling by hand through the WebView shadow. Page start should show the loading dialog; page
 * finish should hide it and leave the multi-state view in state 0. History entries are pushed onto
 * the shadow so the back key has a page to return to, and the back button is then expected to
 * close the screen.
 */
package com.nortenix.jxyp.my;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortenix.component_my.ui.activity.WebActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen (MY/NAVIGATE_WEB). */
public class WebTest extends MyTestBase {

    @Test
    public void loadsThePageWithItsTitleAndLoadingState() {
        // The URL only needs to come back out of getLastLoadedUrl, so any file on the test server
        // serves.
        String url = server.baseUrl() + "img/about.png";
        Map<String, Object> params = new HashMap<>();
        params.put("KEY_TITLE", "About us");
        params.put("KEY_URL", url);
        WebActivity page = open("NAVIGATE_WEB", params);
        WebView webView = page.webViewUtil.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("About us", page.titleView.getText().toString());
        // With a URL given the share button is visible, unlike the help page opened from settings,
        // where it is invisible.
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());

        WebViewClient engine = shadowOf(webView).getWebViewClient();
        // The callbacks are called directly because the shadow WebView loads nothing itself.
        engine.onPageStarted(webView, url, null);
        assertTrue(page.loadingDialog.isShowing());
        engine.onPageFinished(webView, url);
        // Idle time is given first so any posted dismissal of the dialog has run.
        idle(200);
        assertFalse(page.loadingDialog.isShowing());
        assertEquals(0, page.multiStateHolder.multiStateView.getViewState());

        // on a second page, volume up stays on it and the back key returns to the first
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(server.baseUrl() + "img/logo.png");
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        tap(page.backButton);   // no history: the page closes
        assertTrue(page.isFinishing());
    }
}
