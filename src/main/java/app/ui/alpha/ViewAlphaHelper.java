/*
 * Sets the alpha of a weakly held target view when a view reports enabled or pressed changes, so
 * the target fades while disabled or pressed. Once the target has been garbage collected, calls do
 * nothing.
 */
package app.ui.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {

    public boolean enabledState = true;
    public float normalAlpha = 1.0f;
    public boolean alphaWhenClickable = true;
    public float pressedAlpha = 0.5f;
    public float disabledAlpha = 0.5f;

    public WeakReference<View> viewRef;

    public ViewAlphaHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 响应 view.setEnabled(true/false) 透明度变化
     */
    public void applyEnabled(@NonNull View view, boolean enabled) {
        View trigger = viewRef.get();
        if (trigger == null) {
            return;
        }

        float alphaWhenEnabled;
        // With enabledState off, the enabled flag no longer affects alpha and the target stays at
        // normalAlpha.
        if (enabledState) {
            alphaWhenEnabled = enabled ? normalAlpha : disabledAlpha;
        } else {
            alphaWhenEnabled = normalAlpha;
        }

        // When another view reports the change, its enabled flag is copied onto the target; a
        // change reported by the target itself is not copied back.
        if (view != trigger && trigger.isEnabled() != enabled) {
            trigger.setEnabled(enabled);
        }
        trigger.setAlpha(alphaWhenEnabled);
    }

    /**
     * 响应 view.setPressed(true/false) 透明度变化
     */
    public void applyPressed(@NonNull View view, boolean pressed) {
        View trigger = viewRef.get();
        if (trigger == null) {
            return;
        }
        if (view.isEnabled()) {
            // For example, an enabled, clickable view that is pressed gets 0.5, and releasing it
            // restores 1.0.
            float alphaWhenPress = alphaWhenClickable && pressed && view.isClickable() ? pressedAlpha : normalAlpha;
            trigger.setAlpha(alphaWhenPress);
            return;
        }
        if (enabledState) {
            trigger.setAlpha(disabledAlpha);
        }
    }

    /**
     * 设置是否响应 view.setEnabled(true/false) 透明度变化
     */
    public void setEnabledState(boolean enabledState) {
        this.enabledState = enabledState;

        View trigger = viewRef.get();
        if (trigger != null) {
            applyEnabled(trigger, trigger.isEnabled());
        }
    }
}
