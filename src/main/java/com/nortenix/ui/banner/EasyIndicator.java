/*
 * Draws one dot per data item in a centred row and colours the dot of the selected page. It learns
 * the page as a ViewPager page-change listener and reduces the page number modulo the item count,
 * so a looping banner's large positions map back onto the dots.
 */
package com.nortenix.ui.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 轮播指示点：一页一个点，当前页高亮
 */
public class EasyIndicator extends View implements ViewPager.OnPageChangeListener {
    public int normalColor = Color.parseColor("#80FFFFFF");
    public int selectedColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selected;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setData(List data) {
        // A null list counts as empty: nothing is drawn and page changes are ignored, which also
        // avoids a modulo by zero.
        count = data == null ? 0 : data.size();
        selected = 0;
        requestLayout();
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of four radii: with radius 3dp at density 2, three dots ask for 72
        // by 24 pixels.
        int width = (int) (count * radius * 4);
        int height = (int) (radius * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row: in a 100-pixel view, those three dots start at (100 - 72) / 2 + 12 =
        // 26, so the centres fall at 26, 50 and 74.
        float start = (getWidth() - count * radius * 4) / 2 + radius * 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            // In loop mode the banner's page is a multiple of the data index.
            selected = position % count;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
