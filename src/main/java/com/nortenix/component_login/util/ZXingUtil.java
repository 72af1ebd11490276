/*
 * Ties a ZXingView QR scanner to a lifecycle and forwards decoded text to a caller-supplied
 * listener. The constructor registers itself both as lifecycle observer and as the view's
 * delegate. Camera start, stop and release then follow the owner's ON_RESUME, ON_STOP and
 * ON_DESTROY events, while scan results arrive through the delegate methods. A result reaches the
 * caller only after setResultListener has been called.
 */
package com.nortenix.component_login.util;

import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * <pre>
 *     desc   : 二维码扫描
 * </pre>
 */

public class ZXingUtil implements LifecycleObserver, QRCodeView.Delegate {
    public ZXingView zxingView;
    public ScanCallback callback;

    public ZXingUtil(Lifecycle lifecycle, ZXingView zxingView) {
        lifecycle.addObserver(this);
        this.zxingView = zxingView;
        this.zxingView.setDelegate(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        zxingView.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        zxingView.startCamera();
        // Camera and spotting are started again on each resume, pairing with the camera stop in
        // onStop.
        zxingView.startSpotAndShowRect();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        zxingView.stopCamera();
    }

    public void setResultListener(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Camera-open failures are ignored, so the caller gets no notice of them.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDarkEnv) {
        // 环境亮度发生变化
        // isDarkEnv：true-环境变暗，反之变亮
    }

    /**
     * Null or empty results are ignored, and nothing happens until a callback has been set. A
     * result is handed to the callback.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // 扫描到二维码
        if (callback != null && !TextUtils.isEmpty(result)) {
            callback.onSuccessScanCode(result);
        }
    }

    public interface ScanCallback {
        void onSuccessScanCode(String result);
    }
}
