/*
 * Creates one WebView tied to a Fragment's or Activity's lifecycle, pausing, resuming and
 * destroying it as that lifecycle moves. The constructor takes the context from the owner and
 * builds the WebView only when a context is found. It then applies the settings and hands itself
 * to the navigation and chrome clients. tryGoBack and dispatchTitle read the WebView history and
 * report page titles through the listener set with setCallback. An owner that yields no context
 * leaves webView and webSettings null.
 */
package com.nortenix.frame.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.WebViewNavClient;
import app.ui.WebViewChromeClient;

/**
 * WebView辅助类
 */
public class WebViewUtil implements LifecycleObserver {

    /**
     * Cleared on destroy together with context.
     */
    public LifecycleOwner lifecycleOwner;

    public Context context;
    public WebView webView;
    public WebSettings webSettings;
    public boolean hasLoaded = false;

    public WebViewListener callback;

    public WebViewUtil(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // A Fragment supplies a context only while attached; a detached Fragment leaves context
        // null.
        if (this.lifecycleOwner instanceof Fragment) {
            context = ((Fragment) this.lifecycleOwner).getContext();
        }

        // An owner that is neither Fragment nor Activity also leaves context null, so no WebView
        // is created.
        if (this.lifecycleOwner instanceof Activity) {
            context = (Activity) this.lifecycleOwner;
        }

        // Registration happens even without a WebView, which is why each lifecycle handler checks
        // for null.
        this.lifecycleOwner.getLifecycle().addObserver(this);

        if (context != null) {
            webView = new WebView(context);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//removes the overscroll glow at the edges
        }

        if (webView != null) {
            webSettings = webView.getSettings();

            webView.requestFocusFromTouch();
            //be sure everything is sized fine.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Wide viewport with overview mode lays pages out to their viewport width and starts
            // them zoomed out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.supportMultipleWindows();
            webSettings.setSupportMultipleWindows(true);

            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAppCacheEnabled(true);
            // The app cache is kept in the app's cache directory.
            webSettings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setNeedInitialFocus(true);
            // Images load automatically on API 19 and above, and not below it.
            if (Build.VERSION.SDK_INT >= 19) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }
            webSettings.setNeedInitialFocus(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setSavePassword(false);

            webSettings.setGeolocationEnabled(false);
            webSettings.setAllowContentAccess(false);
        }

        if (webView != null) {
            // Both clients receive this helper, so they can reach its fields, including callback.
            webView.setWebViewClient(new WebViewNavClient(this));
        }

        if (webView != null) {
            webView.setWebChromeClient(new WebViewChromeClient(this));
        }
    }

    /**
     * Destroys the WebView and drops the context and owner references when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        context = null;
        lifecycleOwner = null;
    }

    /**
     * Pauses WebView processing and turns light touch off while the owner is paused; onResume
     * reverses both.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(){
        if (webView != null) {
            webView.onPause();
        }

        if (webSettings != null) {
            webSettings.setLightTouchEnabled(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        if (webSettings != null) {
            webSettings.setLightTouchEnabled(true);
        }
    }

    /**
     * 尝试返回，
     *
     * @return 返回true表示已后退到上一页，否则表示无法后退
     */
    public boolean tryGoBack() {
        if (webView == null) {
            return false;
        }

        if (webView.canGoBack()) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            // The entry at the current index minus one is where goBack lands; canGoBack above
            // keeps that index at zero or more.
            WebHistoryItem backItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
            webView.goBack();
            // Reports the title of the page being returned to, read from the history list before going back.
            if (callback != null && backItem != null && !TextUtils.isEmpty(backItem.getTitle())) {
                callback.onTitleReceived(backItem.getTitle());
            }
            return true;
        }

        return false;
    }

    /**
     * 从webview历史记录中取出网页标题并回调
     */
    public final void dispatchTitle() {
        // Requires webView to exist; an empty title on the current history entry is not reported.
        WebHistoryItem historyItem = webView.copyBackForwardList().getCurrentItem();
        if (callback != null && historyItem != null) {
            if (!TextUtils.isEmpty(historyItem.getTitle())) {
                callback.onTitleReceived(historyItem.getTitle());
            }
        }
    }

    /**
     *  动态获取webView
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * 加载网址
     * @param url url地址
     */
    public void loadUrl(String url) {
        // Requires webView to exist.
        webView.loadUrl(url);
    }

    public void setCallback(WebViewListener callback) {
        this.callback = callback;
    }


    /**
     * Page events for the owner; in this class, tryGoBack and dispatchTitle call onTitleReceived.
     * shouldOverrideUrl returns true when the owner has handled the URL.
     */
    public interface WebViewListener {

        /**
         * 开始加载网页
         */
        void onPageStarted();

        /**
         * 标题监听
         */
        void onTitleReceived(String title);

        /**
         * 加载完成
         */
        void onPageFinished();

        /**
         * @return true 表示已处理URL，否则返回false
         */
        boolean shouldOverrideUrl(String url);

        /**
         * 链接网页异常
         */
        void onReceivedError();
    }

    /**
     * Empty implementation, so an owner overrides only the events it needs; shouldOverrideUrl
     * returns false and leaves URLs unhandled.
     */
    public static class DefaultWebViewListener implements WebViewListener {

        @Override
        public void onPageStarted() {

        }

        @Override
        public void onPageFinished() {

        }

        @Override
        public void onReceivedError() {

        }

        @Override
        public boolean shouldOverrideUrl(String url) {
            return false;
        }

        @Override
        public void onTitleReceived(String title) {

        }

        /**
         * Not part of WebViewListener, so it can only be called through a DefaultWebViewListener
         * reference.
         */
        public void onProgressChanged(int newProgress) {

        }
    }

}
