/*
 * Drives the countdown for a CountDownView. Each tick disables the view and hands the remaining
 * time to the view's listener. Finishing re-enables the view and asks the listener for the idle
 * text. The first tick also marks the shared TimerConfig singleton as running and stores the
 * wall-clock start time there.
 */
package app.login.authcode;

import com.nortenix.component_login.widget.CountDownView;

import app.cache.CountDownTimer;
import app.cache.TimerConfig;

public class CodeCountDownTimer extends CountDownTimer {
    public final CountDownView countDownView;

    public CodeCountDownTimer(CountDownView countDownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDownView = countDownView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A destroyed view gets no updates; the view's own timer is cancelled instead, so the
        // ticks stop.
        if (!countDownView.destroyed) {
            TimerConfig timerConfig = TimerConfig.SingletonHolder.INSTANCE;
            // 首次计时时记录开始时间
            if (!timerConfig.running) {
                timerConfig.lastTime = System.currentTimeMillis();
                timerConfig.running = true;
            }
            countDownView.setEnabled(false);
            CountDownView.CountDownListener countDownListener = countDownView.countDownListener;
            if (countDownListener != null) {
                countDownListener.showCountingText(countDownView, millisUntilFinished);
            }
        } else {
            countDownView.timer.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!countDownView.destroyed) {
            // Clearing running lets the next countdown record a fresh start time on its first
            // tick.
            TimerConfig.SingletonHolder.INSTANCE.running = false;
            countDownView.setEnabled(true);
            CountDownView.CountDownListener countDownListener = countDownView.countDownListener;
            if (countDownListener != null) {
                countDownListener.showIdleText(countDownView);
            }
        }
    }
}
