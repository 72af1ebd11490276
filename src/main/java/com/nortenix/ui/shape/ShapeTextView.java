/*
 * TextView whose constructor passes itself and its attributes to GradientBackground. The
 * context-only constructor sends null attributes, and the helper object is not stored.
 */
package com.nortenix.ui.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.gradient.GradientBackground;

/**
 * 背景由 gd_* 属性（普通、按下、不可用三种状态）生成的 TextView
 */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new GradientBackground(this, attrs);
    }
}
