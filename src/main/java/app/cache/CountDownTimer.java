/*
 * Runs a countdown on a Handler. start records an absolute finish time from elapsedRealtime and
 * posts one message, and each handled message calls onTick and reposts itself until time runs out,
 * then calls onFinish. The cancelled flag and the message queue are shared by cancel, start and
 * handleMessage, all synchronized on the timer, so cancel also stops a message already queued.
 */
package app.cache;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    /**
     * 构造 {@link CountDownTimer}
     *
     * @param millisInFuture 指定从调用 {@link #start()} 到计时回调结束的毫秒数
     * @param countDownInterval 每个计时间隔之间的毫秒差, {@link #onTick}
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    /**
     * 设置取消的计时器, {@link #onFinish} 永远不会被调用
     */
    public final synchronized void cancel() {
        cancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 启动计时器, {@link #onTick} 才会被调用
     */
    public synchronized final CountDownTimer start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            // With no time to count, onFinish runs at once on the caller's thread and no message
            // is posted.
            onFinish();
            return this;
        }
        finishTime = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    private static final int MSG = 1;

    public final long millisInFuture;
    public final long countDownInterval;

    public long finishTime;

    public boolean cancelled = false;


    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long microsLeft = finishTime - SystemClock.elapsedRealtime();

                if (microsLeft <= 0) {
                    onFinish();
                } else {
                    // With less than one interval left, the timer waits out the remainder without
                    // a tick, so the next message ends in onFinish.
                    if (microsLeft < countDownInterval) {
                        sendMessageDelayed(obtainMessage(MSG), microsLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();

                        onTick(microsLeft);

                        // Example: with interval 1000 and onTick taking 2300, delay is -1300,
                        // which the loop below raises to 700, so missed ticks are skipped.
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };
}
