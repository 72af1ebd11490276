/*
 * Draws one full period of a sine wave across the view's width and fills the area between the
 * curve and the bottom edge. onSizeChanged derives the centre line, the angular frequency and, if
 * none was given, the amplitude from the size. onDraw samples the curve at each pixel column into
 * a Path and draws the fill before the line so the line stays on top. Moving the wave is left to
 * the caller, which shifts the phase through setVariate; the colour, stroke and amplitude setters
 * also redraw.
 */
package com.nortenix.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.nortenix.framelibrary.R;

/**
 * @solution 波浪线
 */
public class WaveLineView extends View {
    public int lineColor = Color.RED;//波浪颜色
    public int fillColor = Color.RED;//波浪填充颜色
    /**
     * A non-zero value replaces both lineColor and fillColor in the constructor; 0 means not set.
     */
    public int lineFillColor = 0;//波浪当做背景填充
    public int lineStrokeWidth = 1;//波浪的粗细, 填充是Style.FILL 则不起效果

    /**
     * Subtracted inside the sine, so raising it moves the wave towards larger x; 2π shifts it by
     * one full period.
     */
    public float variate = 0f;//X方向的相位偏移
    /**
     * Peak distance in pixels above and below centerY; while 0, onSizeChanged derives it from
     * amplitudePercent.
     */
    public float amplitude = 0f;//波浪振幅
    public int width, height;//view的宽和高
    public int centerY;//通过控件的高度获取到y轴中心线
    public Paint linePaint;//波浪线
    public Paint fillPaint;//波浪填充
    /**
     * 2π divided by the width, so exactly one period spans x = 0 to x = width.
     */
    public double angularFrequency;//角频率
    /**
     * Fraction of centerY used as the default amplitude.
     */
    public float amplitudePercent = 0.1f;

    public WaveLineView(Context context) {
        this(context, null);

    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 1dp default is converted first so it serves as the pixel default for the attribute
        // below.
        lineStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineStrokeWidth, getResources().getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        lineColor = typedArray.getColor(R.styleable.WaveLineView_wave_line_color, lineColor);
        fillColor = typedArray.getColor(R.styleable.WaveLineView_wave_fill_color, fillColor);
        lineFillColor = typedArray.getColor(R.styleable.WaveLineView_wave_line_fill_color, lineFillColor);
        lineStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.WaveLineView_wave_line_stroke_width, lineStrokeWidth);
        // An explicit amplitude in pixels; the default 0 leaves it to be derived on the first size
        // change.
        amplitude = typedArray.getDimensionPixelSize(R.styleable.WaveLineView_wave_line_amplitude, (int) amplitude);
        amplitudePercent = typedArray.getFloat(R.styleable.WaveLineView_wave_line_amplitude_percent, amplitudePercent);
        typedArray.recycle();
        if (lineFillColor != 0) lineColor = fillColor = lineFillColor;

        linePaint = getPaint();
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint = getPaint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(lineStrokeWidth);
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colours are applied at draw time, so the setters only need to store them and invalidate.
        linePaint.setColor(lineColor);
        fillPaint.setColor(fillColor);
        Path path = new Path();
        float y = 0f;
        // x runs from 0 through getWidth() inclusive, one point per pixel column; subtracting from
        // centerY makes positive sine values rise, since screen y grows downwards.
        for (int x = 0; x < (getWidth() + 1); x++) {
            y = (float) (centerY - (amplitude * Math.sin(angularFrequency * x - variate)));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The fill copies the curve, then runs down to the bottom-right corner, across to the
        // bottom-left corner and closes back to the curve's start.
        Path fillPath = new Path(path);
        fillPath.lineTo(width, height);
        fillPath.lineTo(0, height);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(path, linePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        centerY = height / 2;
        //角频率
        angularFrequency = 2 * Math.PI / getWidth();
        // Derived only while amplitude is 0, so later resizes keep the first value; e.g. height
        // 200 gives centerY 100 and, at the default 0.1, amplitude 10.
        if (amplitude == 0) amplitude = ((float) centerY) * amplitudePercent;
    }


    /**
     * 设置 线的颜色
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /**
     * 设置 填充颜色
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    /**
     * 设置 线和填充颜色 一致
     */
    public void setLineAndFillColor(int color) {
        lineColor = color;
        fillColor = color;
        invalidate();
    }

    /**
     * 设置 线的宽度
     */
    public void setLineStrokeWidth(int strokeWidth) {
        // Takes pixels, unlike the dp-based default.
        this.lineStrokeWidth = strokeWidth;
        linePaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * X的变化因子
     *
     * @param variate 变化因子
     */
    public void setVariate(float variate) {
        this.variate = variate;
        invalidate();
    }

    /**
     * 振幅, 未设置时默认是Y轴中心高度乘以 amplitudePercent
     *
     * @param amplitude 振幅
     */
    public void setAmplitude(float amplitude) {
        // Setting 0 draws a flat line until the next size change derives a new amplitude.
        this.amplitude = amplitude;
        invalidate();
    }

}
