/*
 * Builds a pull-to-refresh header for SmartRefreshLayout: it inflates a layout, pads it
 * vertically, and loads a GIF through Glide into loadingImage, kept stopped. The GIF becomes
 * loadingAnimation either in the Glide listener or right after into(), whichever sees an
 * Animatable first. Until then loadingAnimation is null, so onStartAnimator and onFinish check it
 * before use. SmartRefreshLayout calls onStartAnimator when a refresh begins, which plays the GIF,
 * and onFinish when it ends, which stops it and returns the close delay.
 */
package com.nortenix.frame.widget.refresh;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nortenix.framelibrary.R;

import app.cache.StatusBarUtil;
import app.util.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Description: HeaderView
 */
public class EasyRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Holds the header image; the Glide callback writes into it, so it must be assigned before the
     * request is built.
     */
    public ImageView loadingImage;
    /**
     * Null until a drawable is ready, so refreshes that start earlier leave the animation
     * untouched.
     */
    public Animatable loadingAnimation;

    public EasyRefreshHeader(Context context) {
        super(context);

        View view = View.inflate(getContext(), R.layout.widget_easy_refresh, null);
        loadingImage = view.findViewById(R.id.loading_img);

        // Worked example: at density 2 with a reported status bar height of 48px, padding is 10 +
        // 48 = 58px; below KitKat the status bar is not added and 20dp is used instead.
        int padding;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            padding = CommonUtils.dp2px(5.0F) + statusBarHeight;
        } else {
            padding = CommonUtils.dp2px(20.0F);
        }
        // The same value goes on top and bottom, so the inflated view is taller by twice that
        // amount.
        view.setPadding(0, padding, 0, padding);

        addView(view);

        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getContext()).asGif();
        requestBuilder.load(R.drawable.ic_header_loading);
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide's own target handle the failure; loadingAnimation
                // keeps whatever value it had.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingImage.setImageDrawable(resource);
                loadingAnimation = resource;
                //停止loading图动画播放
                resource.stop();
                // Returning true tells Glide the resource was handled here, which is why the
                // drawable is set on loadingImage by hand above.
                return true;
            }
        });
        requestBuilder.into(loadingImage);

        //加载动画图片获取
        Drawable drawable = loadingImage.getDrawable();
        // A drawable that is already Animatable right after into() is kept here; a GIF that
        // finishes loading later is kept by the listener above.
        if (drawable instanceof Animatable) {
            loadingAnimation = (Animatable) drawable;
            //停止loading图动画播放
            loadingAnimation.stop();
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as the layout is pulled.
        return SpinnerStyle.Translate;
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        //开始动画
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            // The isRunning check avoids restarting a GIF that is already playing.
            loadingAnimation.start();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // SmartRefreshLayout waits this many milliseconds, one second here, before closing the
        // header.
        return 1000;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
