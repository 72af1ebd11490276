// Stand-in for PhotoView (com.github.chrisbanes:PhotoView is only on JitPack, not served here): an
// image view that shows its drawable per the requested scale type and lets the user zoom it with a
// pinch (1x..3x) or double taps (1x -> 1.75x -> 3x -> 1x) and pan it while zoomed, via an image
// Matrix. A single tap performs a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * The zoom limits are fixed here, while the library's PhotoView lets setMinimumScale,
     * setMediumScale and setMaximumScale change them.
     */
    private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private Matrix baseMatrix, zoomMatrix;
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Drags pan the image without momentum, while the library also flings it.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap jumps straight to the next zoom level, while the library animates
                // the change.
                float scale = getScale(), target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                zoomMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The requested scale type; the view itself always draws through its image matrix. */
    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is silently ignored in this stub, while the library throws IllegalStateException
        // for it.
        if (scaleType == ScaleType.MATRIX || zoomMatrix == null) return; // the super constructor may call this
        this.scaleType = scaleType;
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) resetZoom();
        return changed;
    }

    /** The current zoom (1 = as the scale type shows it). */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetZoom() {
        if (zoomMatrix == null) return;
        zoomMatrix.reset();
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh), dst = new RectF(0, 0, w, h);
            switch (scaleType) {
                case FIT_XY: baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL); break;
                case FIT_START: baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START); break;
                case FIT_END: baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END); break;
                case CENTER: baseMatrix.setTranslate((w - dw) / 2f, (h - dh) / 2f); break;
                case CENTER_CROP: {
                    float s = Math.max(w / (float) dw, h / (float) dh);
                    baseMatrix.setScale(s, s);
                    baseMatrix.postTranslate((w - dw * s) / 2f, (h - dh * s) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float s = Math.min(1f, Math.min(w / (float) dw, h / (float) dh));
                    baseMatrix.setScale(s, s);
                    baseMatrix.postTranslate((w - dw * s) / 2f, (h - dh * s) / 2f);
                    break;
                }
                default: baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        applyMatrix();
    }

    /** Shows base x zoom; while zoomed, keeps the image covering the view where it can (centred where smaller). */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (getScale() <= MIN_SCALE + 0.001f) {
            zoomMatrix.reset();
        } else if (d != null) {
            Matrix m = new Matrix(baseMatrix);
            m.postConcat(zoomMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
            int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = rect.width() <= w ? (w - rect.width()) / 2f - rect.left : rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
            float dy = rect.height() <= h ? (h - rect.height()) / 2f - rect.top : rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
            zoomMatrix.postTranslate(dx, dy);
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        setImageMatrix(m);
    }

    /**
     * A parent is refused the drag whenever the image is zoomed, even at an image edge, where the
     * library lets a parent pager take it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // while zoomed, keep a parent pager from taking the drag
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
