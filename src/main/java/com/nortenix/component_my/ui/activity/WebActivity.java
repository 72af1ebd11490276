/*
 * Hosts a web page in a WebViewUtil-managed WebView. The title, URL and share flag come from the
 * KEY_TITLE, KEY_URL and KEY_SHARE navigation parameters. initView reads these parameters and
 * creates the helper. initListener then wires the back button and page callbacks, and requestData
 * loads the URL. Back steps through the page history before the screen closes. The loading dialog
 * tracks page start and finish, and a load error shows the error status.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.util.WebViewUtil;
import com.nortenix.ui.alpha.AlphaButton;
import com.nortenix.ui.alpha.AlphaImageButton;

import app.cache.StatusBarUtil;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

/**
 * 使用H5界面的activity
 */
public class WebActivity extends AppActivity {

    public WebViewUtil webViewUtil;

    public AlphaImageButton backButton;
    public TextView titleView;
    public AlphaButton shareButton;
    public FrameLayout webContainer;

    public String title;
    public String url;
    public boolean shareEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        requestData();
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page when the WebView has history, and closes the screen only when
                // there is none.
                if (!webViewUtil.tryGoBack()) {
                    finish();
                }
            }
        });

        webViewUtil.setCallback(new WebViewUtil.DefaultWebViewListener() {
            @Override
            public void onTitleReceived(String title) {
                // A page title replaces the header only when the caller passed no title.
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onPageFinished() {
                hideLoadingDialog();
            }

            @Override
            public void onReceivedError() {
                hideLoadingDialog();
                showErrorStatus();
            }

            @Override
            public void onPageStarted() {
                showLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrl(String url) {
                // Returns false for every URL, so no link is intercepted here.
                return false;
            }
        });
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.web_back_img);
        titleView = findViewById(R.id.web_title_tv);
        shareButton = findViewById(R.id.web_share_img);
        webContainer = findViewById(R.id.web_fl);

        title = BridgeCall.getNavigateParam(this, "KEY_TITLE", "");
        url = BridgeCall.getNavigateParam(this, "KEY_URL", "");
        // The share flag defaults to true when the caller did not pass KEY_SHARE.
        shareEnabled = BridgeCall.getNavigateParam(this, "KEY_SHARE", Boolean.valueOf(true)).booleanValue();

        webViewUtil = new WebViewUtil(this);

        titleView.setText(title);
        titleView.setSelected(true);
        // INVISIBLE keeps the button's space in the layout, so the header layout does not shift.
        shareButton.setVisibility(shareEnabled ? View.VISIBLE : View.INVISIBLE);
        webContainer.addView(webViewUtil.getWebView());

        StatusBarUtil.setStatusBarColor(this, CommonUtils.getColor(R.color.color_F7F9FC));
        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here means the WebView has used the back key to go back a page, so the
        // activity does not close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewUtil.tryGoBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestData() {
        // The normal status is shown before loading, so calling this again after an error clears
        // the error view first.
        showNormalStatus();
        webViewUtil.loadUrl(url);
    }
}
