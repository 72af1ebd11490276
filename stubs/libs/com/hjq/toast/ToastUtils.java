// Stand-in for hjq ToastUtils (com.hjq:toast is not served by the registry here). It shows a real
// android.widget.Toast (created with Toast.makeText, so Robolectric's ShadowToast records its text)
// whose view is a TextView styled by the IToastStyle. Calls from other threads are posted to the
// main thread; a new toast cancels the one still showing.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static IToastStyle style;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() { }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils has not been initialized");
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        float density = application.getResources().getDisplayMetrics().density;
        TextView view = new TextView(application);
        view.setText(text);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        view.setMaxLines(style.getMaxLines());
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(dp(style.getPaddingLeft(), density), dp(style.getPaddingTop(), density),
                dp(style.getPaddingRight(), density), dp(style.getPaddingBottom(), density));
        view.setZ(dp(style.getZ(), density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(dp(style.getCornerRadius(), density));
        view.setBackground(background);

        if (current != null) current.cancel();
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.setView(view);
        current.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        current.show();
    }

    private static int dp(int value, float density) {
        return Math.round(value * density);
    }
}
