/*
 * Feeds each frame's animated value to both wave lines, with the second 10 lower. For example,
 * 35.0 gives 35.0 and 25.0.
 */
package app.chat.input.listener;

import android.animation.ValueAnimator;

import com.nortenix.component_service.widget.ChatInputMenu;

/**
 * 更新录音波形线
 */
public class WaveAnimationListener implements ValueAnimator.AnimatorUpdateListener{

    public final ChatInputMenu menu;

    public WaveAnimationListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator. An int-valued animator would throw ClassCastException
        // here.
        float v = (float) animation.getAnimatedValue();
        menu.waveLineOne.setVariate(v);
        menu.waveLineTwo.setVariate(v - 10);
    }
}
