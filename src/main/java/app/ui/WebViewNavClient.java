/*
 * Routes WebView navigation through WebViewUtil's callback and tracks load state in its shared
 * hasLoaded flag. Following a link sets the flag, page start clears it, and onPageFinished reports
 * only when no link was followed since the page started. Errors reach the callback through one
 * path per API level: the legacy overload below 23, and main-frame requests only from 23 on.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortenix.frame.util.WebViewUtil;

public class WebViewNavClient extends WebViewClient {
    public final WebViewUtil util;

    public WebViewNavClient(WebViewUtil util) {
        this.util = util;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The callback returns true to claim a URL; otherwise the URL is loaded in this same
        // WebView. Returning true in both cases keeps the system from handling it.
        util.hasLoaded = true;
        if (util.callback != null) {
            boolean b = util.callback.shouldOverrideUrl(url);
            if (b) {
                return b;
            } else {
                view.loadUrl(url);
                return true;
            }
        } else {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        util.hasLoaded = true;
        // Below 24 this returns false, and older versions call the String overload instead.
        if (Build.VERSION.SDK_INT >= 24) {
            String url = request.getUrl().toString();
            if (util.callback != null) {
                boolean b = util.callback.shouldOverrideUrl(url);
                if (b) {
                    return b;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            } else {
                view.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // From API 23 the request overload reports errors, so returning here avoids reporting the
        // same error twice.
        if (Build.VERSION.SDK_INT >= 23) {
            return;
        }
        if (util.callback != null) {
            util.callback.onReceivedError();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from subresources such as images or scripts are not reported.
        if (request.isForMainFrame()) {//如果是主网页出错
            if (util.callback != null) {
                util.callback.onReceivedError();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        util.hasLoaded = false;
        if (util.callback != null ) {
            util.callback.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 结束页面，也就是网页变了，当网页发生跳转，前进-后退 以及加载页面成功的时候都会触发这个方法
        super.onPageFinished(view, url);
        // A link followed after onPageStarted suppresses this finish report; the next
        // onPageStarted clears the flag again.
        if (util.hasLoaded) {
            return;
        }
        if (util.callback != null && !util.hasLoaded) {
            util.callback.onPageFinished();
        }
    }

}
