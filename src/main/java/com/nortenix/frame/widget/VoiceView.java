/*
 * Draws a sound icon: a dot and up to two nested arcs, turned 180 degrees when direction is 1.
 * startAnimation runs an endlessly repeating one-second ValueAnimator from 0 to 3, stores each
 * value in phase and redraws, and onDraw draws more arcs as phase rises. stopAnimation cancels it
 * and leaves the full icon at phase 2. Detaching pauses a running animation and reattaching
 * restarts it. The measured size comes only from stroke width, interval and dot size.
 */
package com.nortenix.frame.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nortenix.framelibrary.R;

/**
 * @solution 声音View，播放时弧线逐个出现的动画
 */
public class VoiceView extends View {


    public int color = Color.BLACK;  // 颜色
    public int strokeWidth = 10;  // 线宽
    public Paint paint;
    public ValueAnimator va;
    public int interval = 5; //弧线与圆点的间距
    /**
     * Arcs drawn besides the dot: 0 draws the dot only, 1 adds the inner arc, 2 both arcs; any
     * other value draws nothing.
     */
    public int phase = 2; // 动画点的动画阶段
    public int dotSize = 1;
    public int direction = 0;   //0. 左向右 1. 右向左
    /**
     * Set when detaching cancels a running animation, so onAttachedToWindow knows to start it
     * again; startAnimation and stopAnimation both clear it.
     */
    private boolean restartOnAttach = false;


    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);
        direction = ta.getInt(R.styleable.VoiceView_vv_direction, direction);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.VoiceView_vv_stroke_width, dpToPx(strokeWidth));
        interval = ta.getDimensionPixelSize(R.styleable.VoiceView_vv_interval, dpToPx(interval));
        color = ta.getColor(R.styleable.VoiceView_vv_color, color);
        ta.recycle();
        // dotSize has no attribute, so only its 1dp default is converted to pixels.
        dotSize = dpToPx(dotSize);

        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // Round caps with STROKE style make drawPoint a round dot as wide as the stroke.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Cancelling any earlier animator first avoids two animators writing phase at once.
        if (va != null) va.cancel();
        restartOnAttach = false;
        // Linear 0 to 3 over one second shows 0, 1 and 2 for about a third each; 3 is reached only
        // at the end of a cycle and draws nothing.
        va = ValueAnimator.ofInt(0, 3);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                phase = (Integer) value.getAnimatedValue();
                invalidate();
            }
        });
        va.setInterpolator(new LinearInterpolator());
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setRepeatMode(ValueAnimator.RESTART);
        va.setDuration(1000L);
        va.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // phase 2 leaves the complete icon visible after stopping.
        if (va != null && va.isRunning()) va.cancel();
        restartOnAttach = false;
        phase = 2;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (va != null && restartOnAttach) {
            restartOnAttach = false;
            va.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running animation is remembered; a stopped one stays stopped after reattaching.
        if (va != null && va.isRunning()) {
            va.cancel();
            restartOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Despite the names these are the full width and height; the rotation pivot and dot
        // position halve them.
        int centerX = getWidth();
        int centerY = getHeight();
        if (direction == 1) canvas.rotate(180, centerX / 2, centerY / 2);

        RectF innerArcRect = new RectF(0 - strokeWidth / 2 - interval,
                0 + strokeWidth + interval + strokeWidth / 2,
                centerX - strokeWidth - interval - (strokeWidth / 2) - dotSize,
                centerY - strokeWidth - interval - (strokeWidth / 2));
        // Both ovals reach past the left edge so only their right-hand parts show; the inner one
        // is smaller by interval plus one stroke at top, bottom and right.
        RectF outerArcRect = new RectF(0 - centerY / 2 + strokeWidth,
                0 + strokeWidth / 2,
                centerX - strokeWidth / 2 - dotSize,
                centerY - strokeWidth / 2);
        // 阶段越大，画出的弧线越多
        switch (phase) {
            // Cases fall through: phase 2 draws both arcs and the dot, 1 the inner arc and dot, 0
            // the dot; start 315 with sweep 90 covers the right side of each oval.
            case 2:
                canvas.drawArc(outerArcRect, 315, 90, false, paint);
            case 1:
                canvas.drawArc(innerArcRect, 315, 90, false, paint);
            case 0:
                canvas.drawPoint(strokeWidth / 2, centerY / 2, paint);
                break;
            default:
                return;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Parent constraints are ignored; at density 2 the defaults give 20px stroke, 10px
        // interval and 2px dot, so 82 by 140 pixels.
        int width = strokeWidth * 3 + interval * 2 + dotSize;
        int height = strokeWidth * 5 + interval * 4;
        setMeasuredDimension(width, height);
    }

}
