/*
 * Button whose constructor hands itself and its attributes to GradientBackground. The code-only
 * constructor passes null attributes, and the helper instance is not kept.
 */
package com.nortenix.ui.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.gradient.GradientBackground;

/**
 * 背景由 gd_* 属性（普通、按下、不可用三种状态）生成的 Button
 */
public class ShapeButton extends Button {

    public ShapeButton(Context context) {
        this(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new GradientBackground(this, attrs);
    }
}
