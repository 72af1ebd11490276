/*
 * Launch screen that decides where the user goes next. A second copy brought to the front of an
 * existing task closes at once. Otherwise goNext runs straight away when all three permissions are
 * already granted; if they are not, a permission request starts with callbacks built on this
 * activity. goNext opens the guide on first use, or else the main screen when the stored login
 * status is true, or else login, and then finishes the splash.
 */
package com.nortenix.jxyp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import app.util.CommonUtils;
import app.component.bridge.core.call.BridgeCall;
import app.cache.MmkvStore;
import app.module.shop.ui.permission.SplashPermissionDeniedCallback;
import app.module.shop.ui.permission.SplashPermissionForeverDeniedCallback;
import app.module.shop.ui.permission.SplashPermissionGrantedCallback;
import app.ui.LoginCache;
import app.ui.PermissionRequest;

import com.nortenix.frame.base.AppActivity;
import com.yanzhenjie.permission.AndPermission;
import com.nortenix.jxyp.R;

public class SplashActivity extends AppActivity {

    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    ///<editor-fold desc="父类方法">
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //不是任务栈根且被带到前台时直接关闭
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The permission array is passed as one group of the varargs, so this is true only when
        // every listed permission is granted.
        if (AndPermission.hasPermissions(this, new String[][]{permissions})) {
            goNext();
            return;
        }

        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = this;
        builder.permissions = permissions;
        builder.grantedCallback = new SplashPermissionGrantedCallback(this);
        builder.deniedCallback = new SplashPermissionDeniedCallback(this);
        builder.foreverDeniedCallback = new SplashPermissionForeverDeniedCallback(this);
        builder.start();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }
    ///</editor-fold>

    ///<editor-fold desc="内部方法">
    public final void goNext() {
        //判断用户是否是第一次使用
        if (LoginCache.isFirstIn()) {
            BridgeCall.Builder guideBuilder = BridgeCall.newBuilder("APP");
            guideBuilder.call.action = "NAVIGATE_GUIDE";
            guideBuilder.build().invoke();
        } else {
            //判断用户是否登录
            if (MmkvStore.getInstance().getBoolean("LOGIN_STATUS", false)) {
                CommonUtils.gotoMain(-1);
            } else {
                CommonUtils.gotoLogin();
            }
        }

        // Runs on every branch, so the splash leaves the back stack once the next screen has been
        // launched.
        finish();
    }
    ///</editor-fold>
}
