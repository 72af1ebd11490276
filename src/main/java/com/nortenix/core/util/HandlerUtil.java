package com.nortenix.core.util;

import android.os.Handler;

import d.m.g_2;
import d.m.j_2;
import d.m.k_2;
import d.m.r;

/**
 * 随生命周期销毁自动取消任务的Handler
 */
public class HandlerUtil implements j_2 {

    /**
     * Built with no Looper argument, so it binds to the constructing thread's looper. Construct it
     * on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();

    public HandlerUtil(g_2 lifecycle) {
        lifecycle.a(this);
    }

    /** 自动取消所有任务 */
    @r(g_2.a_2.ON_DESTROY)
    private void onDestroy(k_2 owner) {
        // Clears pending tasks on destroy, so nothing posted here runs after the owner is gone.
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
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
