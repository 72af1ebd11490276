/*
 * Caps the size a LinearLayout is measured with. The caps come from XML attributes, and onMeasure
 * lowers the offered width and height to them before the normal linear measuring runs.
 */
package com.nortenix.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortenix.framelibrary.R;

/**
 * @solution 带约束的 LinearLayout，可设置最大高宽，超出则用设置之
 */
public class BoundedLinearLayout extends LinearLayout {
    /**
     * Pixel caps from XML; 0, the default, disables the cap on that axis.
     */
    public int boundedWidth;
    public int boundedHeight;

    public BoundedLinearLayout(Context context) {
        this(context, null);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BoundedLinearLayout);
        boundedWidth = ta.getDimensionPixelSize(R.styleable.BoundedLinearLayout_bounded_width, 0);
        boundedHeight = ta.getDimensionPixelSize(R.styleable.BoundedLinearLayout_bounded_height, 0);
        ta.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tempWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Applied only when the cap is positive and smaller than the offered size, keeping the
        // mode, e.g. AT_MOST 500 with a cap of 300 becomes AT_MOST 300.
        if (boundedWidth > 0 && boundedWidth < tempWidth) {
            int measureMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, measureMode);
        }
        int tempHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (boundedHeight > 0 && boundedHeight < tempHeight) {
            int measureMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, measureMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
