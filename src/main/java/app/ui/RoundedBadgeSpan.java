/*
 * Replaces a text range with a badge drawn in three passes: a filled rounded rectangle, a stroked
 * rounded rectangle inset by the stroke width, then the text centered between the paddings.
 * getSize measures the text with the style's size and weight, stores the total width in the width
 * field and stretches the line metrics by the vertical offsets. draw reads that stored width, so
 * it depends on getSize having run for the same text. Style is a mutable builder that the span
 * keeps by reference.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

public class RoundedBadgeSpan extends ReplacementSpan {
    public Style style;
    /**
     * Written by getSize and read by draw; it includes the padding and margins and stays zero
     * until the span is measured.
     */
    public int width;

    private RoundedBadgeSpan(Style style) {
        this.style = style;
    }

    /**
     * Returns a fresh Style; build() on it creates the span.
     */
    public static Style builder() {
        return new Style();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //声明字体颜色，抗锯齿
        if (style.textSize != -1) {
            paint.setTextSize(style.textSize);
        }
        paint.setColor(style.fillColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The fill rectangle runs from ascent minus offsetTop to descent plus offsetBottom around
        // the baseline. Horizontally, with x=0, width=60 and paddings of 8, it spans 8 to 52.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //绘制圆角矩形
        canvas.drawRoundRect(new RectF(x + style.paddingLeft,
                        y + fontMetricsInt.ascent - style.offsetTop,
                        x + width - style.paddingRight,
                        y + fontMetricsInt.descent + style.offsetBottom)
                , style.cornerRadius, style.cornerRadius, paint);

        //声明字体颜色，抗锯齿
        paint.setColor(style.strokeColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(style.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The bold typeface is applied before the metrics are read, so the stroke rectangle uses
        // bold metrics.
        if (style.bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Paint.FontMetricsInt paintFontMetricsInt = paint.getFontMetricsInt();
        // The stroke rectangle is inset by the stroke width on both sides and by twice that at the
        // bottom. With strokeWidth=2 and the numbers above, it spans 10 to 50.
        float strokeWidth = paint.getStrokeWidth();
        //绘制圆角矩形
        canvas.drawRoundRect(new RectF(x + style.paddingLeft + strokeWidth,
                        y + paintFontMetricsInt.ascent - style.offsetTop,
                        x + width - style.paddingRight - strokeWidth,
                        y + paintFontMetricsInt.descent + style.offsetBottom - strokeWidth*2)
                , style.cornerRadius, style.cornerRadius, paint);

        // The two branches differ only in the typeface. With a stroke, the typeface is reset to
        // bold or default; without one, the paint keeps the typeface set earlier.
        if (style.strokeWidth != 0) {
            //画字
            if (style.textSize != -1) {
                paint.setTextSize(style.textSize);
            }
            //声明字体颜色，抗锯齿
            paint.setColor(style.textColor);
            paint.setAntiAlias(true);
            // With center alignment, x=0, width=60 and paddings of 8, the text is centered at 0 +
            // 8 + 44/2 = 30. The division is integer division.
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);

            //此处加字体是考虑到要加边框情况
            if (style.bold) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setTypeface(Typeface.DEFAULT);
            }
            //(int) x + style.paddingLeft + (width - style.paddingLeft - style.paddingRight) / 2 计算出来是内容的中心
            //y 即文字基线
            canvas.drawText(text.subSequence(start, end).toString(),
                    (int) x + style.paddingLeft + (width - style.paddingLeft - style.paddingRight) / 2,
                    y
                    , paint);
        } else {
            //画字
            if (style.textSize != -1) {
                paint.setTextSize(style.textSize);
            }
            //声明字体颜色，抗锯齿
            paint.setColor(style.textColor);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);

            //(int) x + style.paddingLeft + (width - style.paddingLeft - style.paddingRight) / 2 计算出来是内容的中心
            //y 即文字基线
            canvas.drawText(text.subSequence(start, end).toString(),
                    (int) x + style.paddingLeft + (width - style.paddingLeft - style.paddingRight) / 2,
                    y
                    , paint);
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        //测量字体的宽度
        if (style.textSize != -1) {
            paint.setTextSize(style.textSize);
        }
        //设置字体加粗
        if (style.bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int w = (int) paint.measureText(text, start, end);

        // For example, text 44 px wide with paddings of 8 and no margins gives a width of 60.
        width = w + style.paddingLeft + style.paddingRight + style.marginLeft + style.marginRight;

        Paint.FontMetricsInt paintFontMetricsInt = paint.getFontMetricsInt();
        // The metrics object is null when only the width is requested. When it is given, ascent
        // and descent grow by the offsets so the line makes room for the badge, while top and
        // bottom keep the paint's unextended values.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = paintFontMetricsInt.ascent - this.style.offsetTop;
            fontMetricsInt.descent = paintFontMetricsInt.descent + this.style.offsetBottom;

            fontMetricsInt.top = paintFontMetricsInt.ascent;
            fontMetricsInt.bottom = paintFontMetricsInt.descent;
        }
        return width;
    }

    public static class Style {
        public int textSize = -1;
        public int textColor = Color.BLACK;
        public boolean bold = false;
        public int fillColor = Color.TRANSPARENT;
        public int strokeColor = Color.TRANSPARENT;
        /**
         * A stroke width of zero selects draw's branch that leaves the typeface untouched.
         */
        public int strokeWidth = 0;
        public int cornerRadius = 0;
        public int paddingLeft = 0;
        public int paddingRight = 0;
        public int marginLeft = 0;
        public int marginRight = 0;
        public int offsetTop = 0;
        public int offsetBottom = 0;

        public Style setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Style setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Style setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Style setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Style setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Style setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Style setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Top and bottom go into the vertical offsets that make the badge taller; left and right
         * only add to the measured width.
         */
        public Style setMargins(int left, int top, int right, int bottom) {
            this.marginLeft = left;
            this.offsetTop = top;
            this.marginRight = right;
            this.offsetBottom = bottom;
            return this;
        }

        /**
         * The span keeps this Style itself, so setter calls made after build() change spans
         * already built.
         */
        public RoundedBadgeSpan build() {
            return new RoundedBadgeSpan(this);
        }
    }
}
