/*
 * Passes WebView progress to WebViewUtil's callback and title arrivals to its dispatchTitle.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nortenix.frame.util.WebViewUtil;

public class WebViewChromeClient extends WebChromeClient {
    public final WebViewUtil util;

    public WebViewChromeClient(WebViewUtil util) {
        this.util = util;
    }

    /**
     * The callback is cast to DefaultWebViewListener, so any other listener type throws
     * ClassCastException.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 加载页面的过程中会回调这个方法，随着加载进度的变化而变化，数值在0~100之间
        if (util.callback != null) {
            ((WebViewUtil.DefaultWebViewListener) util.callback).onProgressChanged(newProgress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        util.dispatchTitle();
    }
}
