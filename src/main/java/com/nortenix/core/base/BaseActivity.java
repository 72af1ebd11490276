/*
 * Base activity that runs a fixed setup sequence in onCreate. It locks portrait and resets font
 * scale, then inflates the subclass layout through hookView and passes intent extras to
 * getBundleData. It then calls initView, init, initListener and onInitFinished, in that order.
 * Subclasses fill in the abstract and empty hooks.
 */
package com.nortenix.core.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.PageView;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements PageView {
    /** 获取布局文件 */
    public abstract int getLayoutId();

    public BaseActivity() {
        getClass().getSimpleName();
    }

    @Override
    public void finish() {
        // onBeforeFinish runs after super.finish, so a subclass can still override the closing
        // transition there.
        super.finish();
        onBeforeFinish();
    }

    /** Activity销毁前执行 */
    public void onBeforeFinish() {
    }

    /** 锁定竖屏 */
    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockPortrait();
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Forcing fontScale back to 1 makes text ignore the system font size, and the update is
        // skipped when the scale is already 1.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // The layout is inflated without a parent, and hookView may wrap it before it becomes the
        // content view.
        setContentView(hookView(LayoutInflater.from(this).inflate(getLayoutId(), null)));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            getBundleData(bundle);
        }
        // initView runs before init and initListener, so both can rely on views found here; extras
        // reach getBundleData only when the intent has some.
        initView();
        init(savedInstanceState);
        initListener();
        onInitFinished();
    }

    /** 初始化完成后可以执行逻辑 */
    public void onInitFinished() {
    }

    /**
     * 用于获取页面默认传递的参数
     *
     * @param bundle 参数
     */
    public void getBundleData(@NonNull Bundle bundle) {
    }

    /** 钩子方法，可以改变视图 */
    public View hookView(View view) {
        return view;
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initView();

    public void requestData() {

    }
}
