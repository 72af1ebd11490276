/*
 * Draws a row of five stars filled in one of two colours and, once a listener is set, turns a
 * finger lift into a rating. The rating is one clamped int that setStar writes and both onDraw and
 * the touch handler read. A tap goes through setStar before the listener is told, so the listener
 * always gets a value from 0 to MAX.
 */
package com.nortenix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分条：五颗星，点选评分；设置了监听时可点选
 */
public class RateBar extends View {
    public static final int MAX = 5;
    public int starColor = Color.parseColor("#FF5900");
    public int emptyColor = Color.parseColor("#D8D8D8");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rating;
    private OnRatingChangeListener listener;

    public RateBar(Context context) {
        this(context, null);
    }

    public RateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        // Clamps to 0..MAX, so 7 becomes 5 and -2 becomes 0, then redraws.
        rating = Math.max(0, Math.min(MAX, star));
        invalidate();
    }

    public int getStar() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // Asks for MAX stars of 16dp plus MAX-1 half-star gaps. At density 2, size is 32, so the
        // width is 5*32 + 16*4 = 224 and the height is 32, before the parent's spec limits them.
        setMeasuredDimension(resolveSize(size * MAX + size / 2 * (MAX - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX;
        // Each star is centred in a fifth of the width and sized to the smaller of its cell and
        // the view's height.
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < MAX; i++) {
            paint.setColor(i < rating ? starColor : emptyColor);
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Ten points at 36-degree steps, starting straight up, give the five-point
                // outline: even points sit on the outer radius and odd ones at 0.45 of it.
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cell under the finger, counted from 1: with width 224 each cell is 44.8, so x =
            // 100 gives 3. setStar clamps a lift past either edge.
            int star = (int) (event.getX() / (getWidth() / (float) MAX)) + 1;
            setStar(star);
            listener.onRatingChange(rating);
            performClick();
        }
        // Every event is consumed, so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int star);
    }
}
