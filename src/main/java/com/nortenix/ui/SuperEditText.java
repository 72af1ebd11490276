/*
 * An AppCompatEditText with only the two-argument constructor that layout inflation uses.
 */
package com.nortenix.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框（邀请码等单行输入）
 */
public class SuperEditText extends AppCompatEditText {

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
