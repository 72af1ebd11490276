/*
 * Posted to the input field's queue to open the soft keyboard for it once the field has focus.
 */
package app.chat.helper;

/**
 * 显示软件盘
 *
 */
public class ShowSoftInputRunnable implements Runnable {
    private final EmotionKeyboard keyboard;

    public ShowSoftInputRunnable(EmotionKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.inputMethodManager.showSoftInput(keyboard.chatEdit, 0);
    }
}
