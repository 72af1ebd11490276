/*
 * ViewPager banner that pages through a list with a BannerPagerAdapter and, in loop mode, advances
 * itself on a timer. Auto-play is a delayed message with what 0 on a main-looper Handler, handled
 * by BannerHandlerCallback. startAutoPlay removes any pending message before posting a new one.
 * Lifecycle pause, resume and detaching stop or restart it. setData must follow any change to
 * loop, because that is where the adapter copies the flag.
 */
package com.nortenix.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import app.ui.banner.BannerHandlerCallback;
import app.ui.banner.BannerPageListener;
import app.ui.banner.BannerPagerAdapter;
import app.ui.banner.BannerScroller;
import app.ui.banner.BannerViewFactory;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 轮播图：ViewPager + 自动播放，循环模式下首尾无缝跳转
 */
public class EasyBanner extends ViewPager implements LifecycleObserver {
    /** Auto-play interval in ms. */
    public int interval = 3000;
    /** Loop mode: pages repeat, swiping never stops at either end, and the pages auto-play. */
    public boolean loop;
    public int headJumpPosition;
    public int tailJumpPosition;
    public BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
    public final Handler handler = new Handler(Looper.getMainLooper(), new BannerHandlerCallback(this));

    public EasyBanner(Context context) {
        this(context, null);
    }

    public EasyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new BannerPageListener(this));
        try {
            // Replaces ViewPager's private mScroller field with a BannerScroller by reflection. If
            // the field can't be found or set, paging keeps the stock scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new BannerScroller(context));
        } catch (ReflectiveOperationException ignored) {
            // keeps the ViewPager's own scroller
        }
    }

    public void setViewHolder(BannerViewFactory factory) {
        bannerAdapter.itemFactory = factory;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        // The banner observes the given lifecycle from now on, so ON_RESUME and ON_PAUSE drive
        // auto-play.
        lifecycle.addObserver(this);
    }

    public void setData(List data) {
        bannerAdapter.items = data;
        bannerAdapter.loop = loop;
        int count = bannerAdapter.getRealCount();
        // In loop mode the pages start in the middle; the end pages jump back by whole rounds.
        headJumpPosition = count * 500;
        tailJumpPosition = count * 500 - 1;
        setAdapter(bannerAdapter);
        // A single page is not moved to the middle and, by startAutoPlay's own check, does not
        // auto-play.
        if (loop && count > 1) {
            setCurrentItem(headJumpPosition, false);
        }
        startAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (loop && bannerAdapter.getRealCount() > 1) {
            handler.sendEmptyMessageDelayed(0, interval);
        }
    }

    public void stopAutoPlay() {
        handler.removeMessages(0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
