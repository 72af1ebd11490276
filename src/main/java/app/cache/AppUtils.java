/*
 * Keeps one process-wide application Context and offers small view helpers. init must run before
 * getAppContext, which throws until then, and it stores the context's application context, not the
 * passed one. The two scroll checks classify a view only by its type, and isNestedScrollable
 * widens the set that isScrollableView accepts. measureViewHeight measures a view off-screen and
 * returns the height it reports.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;

public final class AppUtils {

    /**
     * Null until init runs; getAppContext checks for that.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        //初始化全局APPContext
        AppUtils.appContext = context.getApplicationContext();
    }

    /**
     * 判断view是否是可以滚动的
     *
     * @param view 被判断的view
     * @return 检查结果
     */
    public static boolean isScrollableView(View view) {
        // ScrollingView and NestedScrollingChild are interfaces, so any custom view that
        // implements either one also counts.
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /**
     * 判断view是否是可以滚动的
     *
     * @param view 被判断的view
     * @return 检查结果
     */
    public static boolean isNestedScrollable(View view) {
        // Accepts ViewPager and NestedScrollingParent as well as every type isScrollableView accepts.
        return isScrollableView(view)
                || view instanceof ViewPager
                || view instanceof NestedScrollingParent;
    }

    /**
     * 测量view的高度
     *
     * @param view 测量的view
     * @return 测量高度
     */
    public static int measureViewHeight(View view) {
        // A view that has not been attached yet may have no layout params.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // In that case it is measured as if it were match-parent wide and wrap-content tall.
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // With a parent spec of 0 (UNSPECIFIED) and no padding, an explicit width such as 200
        // gives EXACTLY 200. MATCH_PARENT and WRAP_CONTENT give UNSPECIFIED, so the width is
        // unbounded.
        int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int height;
        int tempHeight = lp.height;
        // A positive height such as 120 is measured exactly and returns 120. MATCH_PARENT,
        // WRAP_CONTENT and 0 are measured unbounded, so the view reports its content height.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
        return view.getMeasuredHeight();
    }


    /**
     * 获取全局 Context，需先调用 init
     *
     * @return AppContext
     */
    public static Context getAppContext() {
        // Fails fast if init has never been called.
        if (appContext == null) {
            throw new NullPointerException("Util should init first");
        }
        return appContext;
    }
}
