/*
 * ViewPager whose touch interception catches an IllegalArgumentException thrown by the superclass
 * and returns false, so the pager does not take that event and the child page keeps receiving the
 * gesture.
 */
package com.nortenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 承载可缩放图片的 ViewPager：缩放手势中多指事件偶发的越界异常被忽略，不再让页面崩溃
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
