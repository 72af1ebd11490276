// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing 1.3.x is not served here;
// the served 1.1.9 has a different Delegate). The camera is a device, so this is a plain view that
// keeps the camera / spotting state and draws the scan box while it is shown. A scanned text is
// handed in through decodeText(String), which reports it to the delegate while spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen, spotting, rectShown;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    /** Opens the camera if needed, starts looking for codes and shows the scan box. */
    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
        rectShown = true;
        invalidate();
    }

    /** Stops spotting, hides the scan box and closes the camera. */
    public void stopCamera() {
        spotting = false;
        rectShown = false;
        cameraOpen = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Stand-in hook for what the camera would decode: while spotting, a non-empty text stops spotting
     * and is reported to the delegate's onScanQRCodeSuccess. Returns whether it was reported.
     */
    public boolean decodeText(String text) {
        if (!cameraOpen || !spotting || TextUtils.isEmpty(text)) return false;
        spotting = false;
        if (delegate != null) delegate.onScanQRCodeSuccess(text);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!rectShown) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f, left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, boxPaint);
    }
}
