/*
 * TextView that forwards each pressed and enabled change to a ViewAlphaHelper after the superclass
 * applies it. The superclass constructor may call these overrides before the helper field is
 * initialised, which is why both are null-checked. State set during construction therefore reaches
 * only the superclass.
 */
package com.nortenix.ui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.alpha.ViewAlphaHelper;

/**
 * 按下、不可用时变透明的 TextView
 */
public class AlphaTextView extends TextView {
    /** Null while the super constructor runs. */
    public final ViewAlphaHelper alphaHelper = new ViewAlphaHelper(this);

    public AlphaTextView(Context context) {
        this(context, null);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (alphaHelper != null) {
            alphaHelper.applyPressed(this, pressed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (alphaHelper != null) {
            alphaHelper.applyEnabled(this, enabled);
        }
    }
}
