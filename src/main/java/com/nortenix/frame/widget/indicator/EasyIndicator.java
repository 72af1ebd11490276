package com.nortenix.frame.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 标签页指示器：标题与下划线随 ViewPager 切换
 */
public class EasyIndicator extends MagicIndicator {

    public EasyIndicator(Context context) {
        super(context);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
