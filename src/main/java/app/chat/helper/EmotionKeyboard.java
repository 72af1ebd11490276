/*
 * Switches the chat screen between the soft keyboard and a bottom panel sized like the keyboard,
 * without making the chat content jump. All fields are public and start null, so the owner must
 * assign them before any method runs. lockContentHeight pins the content view to its current pixel
 * height with weight 0 before the swap, and unlockContentHeight gives it weight 1 again 200 ms
 * later, once the keyboard or panel has settled. The last measured keyboard height is kept in the
 * preferences so the panel can match it even when no keyboard is open.
 */
package app.chat.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 动态调整键盘
 *
 */
public class EmotionKeyboard {
    public InputMethodManager    inputMethodManager; // 软件盘管理
    public EditText              chatEdit;           // 输入框
    public View                  contentLayout;      // 聊天内容View
    public View                  emotionLayout;      // 表情View
    public SharedPreferences     preferences;
    public Activity              activity;

    /**
     * 1. 表情隐藏
     *
     * @param showSoftInput true:显示键盘，false:隐藏键盘
     */
    public final void hideEmotionLayout(boolean showSoftInput) {
        // Nothing happens when the panel is already hidden, and no keyboard is requested.
        if (this.emotionLayout.isShown()) {
            this.emotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                this.chatEdit.requestFocus();
                // 投递到输入框的消息队列中显示软件盘
                this.chatEdit.post(new ShowSoftInputRunnable(this));
            }
        }
    }

    /**
     * 2. 隐藏软件盘
     */
    public final void hideSoftInput() {
        this.inputMethodManager.hideSoftInputFromWindow(this.chatEdit.getWindowToken(), 0);
    }

    /**
     * 2. 固定聊天布局高度
     */
    public final void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentLayout.getLayoutParams();
        // Weight 0 stops the LinearLayout from stretching the view, so the fixed height set here
        // wins.
        params.height = this.contentLayout.getHeight();
        params.weight = 0;
    }

    /**
     * 3. 显示表情布局
     */
    public final void showEmotionLayout() {
        int softInputHeight = getSoftInputHeight();
        // A height of 0 or less means the keyboard is not open now.
        if (softInputHeight <= 0) {
            // 获取软键盘高度失败，则取上次保存值
            softInputHeight = this.preferences.getInt("soft_input_height", 787);
        }
        // 隐藏软件盘，同时显示表情
        this.inputMethodManager.hideSoftInputFromWindow(this.chatEdit.getWindowToken(), 0);
        // Height is set before the panel becomes visible so its first layout already uses it.
        this.emotionLayout.getLayoutParams().height = softInputHeight;
        this.emotionLayout.setVisibility(View.VISIBLE);
    }

    public final void unlockContentHeight() {
        // The delay gives the window time to finish resizing before the content view may stretch
        // again.
        chatEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 获取软件盘高度，获取成功时保存下来
     *
     * @return 软件盘高度
     */
    public final int getSoftInputHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Space below the visible frame is taken as keyboard height; e.g. root height 2340 with
        // visible bottom 1400 gives 940.
        int softInputHeight = screenHeight - rect.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // 减去底部虚拟按键栏的高度
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 可用屏幕高度，不包含虚拟功能键高度
            int physicalHeight = metrics.heightPixels;
            this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // 屏幕总高度
            int realHeight = metrics.heightPixels;
            // Subtracts the navigation bar, found as real minus usable display height; continuing,
            // 2340 real and 2214 usable leave 940 - 126 = 814. When the two are equal nothing is
            // taken off.
            softInputHeight -= realHeight > physicalHeight ? realHeight - physicalHeight : 0;
        }
        // Only positive heights are saved, so a closed keyboard never overwrites the stored value.
        if (softInputHeight > 0) {
            // 存下软键盘高度
            this.preferences.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }
}
