/*
 * A Dialog configured by a Builder. The constructor inflates the builder's layout and attaches
 * each registered click listener to the view with its id. onStart applies the builder's cancel
 * flags, gravity, size and optional window animation every time the dialog starts. The builder is
 * kept by reference, so field changes made before show still apply, but listeners added after
 * construction are never wired.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;

import com.nortenix.baselibrary.R;

import java.util.Map;

/**
 * 通用Dialog
 */
public class CommonDialog extends Dialog {

    public SparseArray<View> viewCache = new SparseArray<>();
    public Builder builder;

    public CommonDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        setContentView(builder.layoutId);
        this.builder = builder;

        for (Map.Entry<Integer, View.OnClickListener> entry : this.builder.clickListeners.entrySet()) {
            findView(entry.getKey()).setOnClickListener(entry.getValue());
        }
    }

    public <T extends View> T findView(@IdRes int viewId) {
        // Lookups are cached by id; a null result is cached too and searched for again on the next
        // call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails at the caller with ClassCastException.
        return (T) view;
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing is ignored.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(builder.gravity);
        window.setLayout(builder.width, builder.height);
        // -1, the Builder default, keeps the theme's window animation.
        if (builder.animationResId != -1) {
            window.setWindowAnimations(builder.animationResId);
        }
        //这句是改变背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        public int themeResId;

        public int layoutId;

        public int gravity;    //Dialog 位置
        public int animationResId;

        public int width;  //Dialog 宽度
        public int height; //Dialog 高度
        public boolean cancelable;
        public boolean canceledOnTouchOutside;

        public Context context;

        public ArrayMap<Integer, View.OnClickListener> clickListeners;

        /**
         * @param context  Context
         * @param layoutId int
         */
        public Builder(Context context, int layoutId) {
            // Defaults: base dialog theme, centered, full width, content height, cancelable by the
            // back key and by an outside touch.
            themeResId = R.style.StyleBaseDialog;
            gravity = Gravity.CENTER;
            animationResId = -1;
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cancelable = true;
            canceledOnTouchOutside = true;
            clickListeners = new ArrayMap<>();
            this.context = context;
            this.layoutId = layoutId;
        }
    }
}
