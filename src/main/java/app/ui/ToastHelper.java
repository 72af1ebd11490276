/*
 * Sets up the ToastUtils library once with a black style anchored bottom-center and shows messages
 * through it. getInstance uses double-checked locking on a volatile field, and show() makes sure
 * setup has happened, using the app context from AppUtils, before each toast.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import app.cache.AppUtils;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;

public class ToastHelper {
    public volatile static ToastHelper instance;

    /**
     * The constructor is public, so each direct call initializes ToastUtils again. The cast throws
     * if the application context is not an Application.
     */
    public ToastHelper(Context context) {
        Application app = (Application) context.getApplicationContext();
        ToastUtils.init(app, new BlackToastStyle());
    }

    public static ToastHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (ToastHelper.class) {
                if (null == instance) {
                    instance = new ToastHelper(context);
                }
            }
        }
        return instance;
    }

    public static void show(CharSequence msg) {
        getInstance(AppUtils.getAppContext());
        ToastUtils.show(msg);
    }

    public static class BlackToastStyle extends ToastBlackStyle {

        @Override
        public int getYOffset() {
            return 180;
        }

        @Override
        public int getGravity() {
            return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        @Override
        public int getCornerRadius() {
            return 100;
        }

        @Override
        public int getPaddingLeft() {
            return 14;
        }

        @Override
        public int getPaddingTop() {
            return 8;
        }

        @Override
        public int getZ() {
            return 0;
        }
    }

}
