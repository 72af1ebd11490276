/*
 * Touch listener on the chat input that, when the emotion panel is open, swaps it for the soft
 * keyboard while holding the chat content height steady.
 */
package app.chat.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * 表情监听
 *
 */
public class EmotionTouchListener implements View.OnTouchListener {
    private final EmotionKeyboard keyboard;

    public EmotionTouchListener(EmotionKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event acts, and only while the panel is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && keyboard.emotionLayout.isShown()) {
            keyboard.lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            keyboard.hideEmotionLayout(true);//隐藏表情布局，显示软件盘

            //软件盘显示后，释放内容高度
            keyboard.chatEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboard.unlockContentHeight();
                }
            }, 200L);
        }
        // Returning false lets the input field still handle the touch itself, such as focus and
        // cursor placement.
        return false;
    }
}
