/*
 * Wraps a Handler whose pending tasks are all cleared when the given lifecycle reaches ON_DESTROY.
 */
package com.nortenix.core.util;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 随生命周期销毁自动取消任务的Handler
 */
public class HandlerUtil implements LifecycleObserver {

    /**
     * Created on the constructing thread, so tasks run on that thread's looper.
     */
    public Handler handler = new Handler();

    public HandlerUtil(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /** 自动取消所有任务 */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        cancelAll();
    }

    /**
     * 延时发送任务
     *
     * @param run   任务
     * @param delay 时延
     */
    public void postDelayedTask(Runnable run, long delay) {
        handler.postDelayed(run, delay);
    }

    /** 取消所有任务 */
    public void cancelAll() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
