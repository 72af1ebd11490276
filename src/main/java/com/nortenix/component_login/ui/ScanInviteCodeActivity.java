/*
 * Scans an invite code with the camera for a screen that was opened by a bridge call. ZXingUtil,
 * bound to the activity lifecycle, drives the ZXingView and reports a decoded result. On success
 * the text is kept as the user id and the screen finishes. onDestroy then returns the text, or an
 * error, under the id of the opening call.
 */
package com.nortenix.component_login.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ui.navbar.DefaultNavigationBar;
import app.login.listener.ScanInviteCloseListener;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nortenix.component_login.R;
import com.nortenix.component_login.util.ZXingUtil;
import com.nortenix.frame.base.AppActivity;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;

/**
 * 扫邀请码页面
 *
 */
public class ScanInviteCodeActivity extends AppActivity {

    public ZXingView           mScanView;
    public ZXingUtil           mScanUtil;
    public String              mCacheKey;
    public String              mUserId;
    /**
     * True only after a successful scan; onDestroy uses it to choose between success and error.
     */
    public boolean             mHasUserId = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_scan_invite_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Id of the call that opened this screen, under which onDestroy answers.
        mCacheKey = BridgeCall.getNavigateCallId(this);

        // Receives whatever mScanView holds at this point, so initView must already have assigned
        // it.
        mScanUtil = new ZXingUtil(getLifecycle(), mScanView);
    }

    @Override
    public void initListener() {
        mScanUtil.setResultListener(new ZXingUtil.ScanCallback() {
            @Override
            public void onSuccessScanCode(String result) {
                // The scanned text is accepted without checks. Finishing then triggers onDestroy,
                // which sends the text back.
                mHasUserId = true;
                mUserId = result;
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mScanView = findViewById(R.id.scan_invite_code_zv);

        ViewGroup contentView = findViewById(android.R.id.content);
        // Builds the bar over the activity's content view so that it lies on top of the scanner.
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this, contentView, 1);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new ScanInviteCloseListener(this);
        builder.backgroundColor = Color.TRANSPARENT;
        builder.setStatusBarColor(Color.TRANSPARENT);
        builder.setStatusBarTranslucent();
        DefaultNavigationBar navigationBar = new DefaultNavigationBar(builder);
        // Tints the back arrow white so it shows on the transparent bar.
        navigationBar.getLeftImageView(0).setColorFilter(Color.WHITE);
    }

    @Override
    public void onDestroy() {
        // A result goes back under the cache key only when one was found: the user id when one was
        // recorded, otherwise BridgeResult.error(null).
        if (!TextUtils.isEmpty(mCacheKey)) {
            if (mHasUserId) {
                BridgeCall.sendResult(mCacheKey, BridgeResult.success((Object) mUserId));
            } else {
                BridgeCall.sendResult(mCacheKey, BridgeResult.error(null));
            }
        }
        super.onDestroy();
    }
}
