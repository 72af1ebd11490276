/*
 * Text view that runs a two-minute countdown for requesting a code and can resume one after being
 * recreated. On construction it checks the shared TimerConfig singleton. If a countdown is flagged
 * as running and fewer than 120 seconds have passed since lastTime, a timer is started for the
 * remaining whole seconds. startCountDown begins a fresh 120-second timer, and CountDownListener
 * defines hooks for counting and idle text.
 */
package com.nortenix.component_login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.login.authcode.CodeCountDownTimer;
import app.cache.CountDownTimer;
import app.cache.TimerConfig;

/**
 * <pre>
 *     desc   : 获取验证码倒计时控件
 * </pre>
 */

public class CountDownView extends AppCompatTextView implements LifecycleObserver {
    public CountDownTimer timer;
    public boolean destroyed = false;

    public CountDownListener countDownListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isCountDownRunning()) {
            // 继续剩余时间的倒计时
            timer = new CodeCountDownTimer(this, TimerConfig.SingletonHolder.INSTANCE.timeoutMillis, 1000L);
            timer.start();
        }
    }

    /**
     * 判断是否正在倒计时
     *
     * @return true or false
     */
    private boolean isCountDownRunning() {
        if (TimerConfig.SingletonHolder.INSTANCE.running) {
            // Remaining time is cut to whole seconds: with 45300 ms elapsed, 120000 - 45300 =
            // 74700, divided to 74 and multiplied back to 74000 ms.
            long elapsed = System.currentTimeMillis() - TimerConfig.SingletonHolder.INSTANCE.lastTime;
            if (elapsed < 120 * 1000L) {
                TimerConfig.SingletonHolder.INSTANCE.timeoutMillis = (int)
                        ((120 * 1000L - elapsed) / 1000L) * 1000;
                return true;
            } else {
                // Clears the stale flag once the window has passed, so later checks return false
                // at once.
                TimerConfig.SingletonHolder.INSTANCE.running = false;
            }
        }
        return false;
    }

    /**
     * 开启倒计时
     */
    public void startCountDown() {
        // 2分钟倒计时
        timer = new CodeCountDownTimer(this, 120 * 1000, 1000L);
        timer.start();
    }

    /**
     * 页面销毁时记录状态
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
    }

    public void setOnCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        void showCountingText(TextView tvCountDown, long millisUntilFinished);

        void showIdleText(TextView tvCountDown);
    }
}
