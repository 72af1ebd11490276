/*
 * Changes the status bar's look: a transparent or coloured background, and dark icons through
 * ROM-specific paths. On Lollipop and later it sets the window's status bar colour. On KitKat it
 * pushes the content's parent down by the bar height and puts a coloured view of that height into
 * the decor view. setStatusBarDarkMode tries the MIUI reflective flag, then the Meizu reflective
 * flag, then the Marshmallow light-status flag, and keeps the first one that works in the static
 * darkModeType. reapplyStatusBarDarkMode uses that cached mode to turn dark icons off, so it does
 * nothing until a probe has succeeded.
 */
package app.cache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nortenix.baselibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    //定义状态栏ID
    public static int statusBarViewId = R.id.status_bar_util_status_bar_view;

    //定义状态栏模式
    public static int darkModeType = 0;   //0 未设置, 1 MIUI, 2 FlyMe, 3 6.0

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // The height comes from the platform's own dimen resource, looked up by name. If no such
        // resource exists the id is 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * 透明式的状态栏
     *
     * @param activity Activity
     */
    public static void setTranslucentStatus(Activity activity) {
        // Lollipop and later: the two layout flags let content draw under the bar. The window then
        // paints the bar itself in fully transparent colour. Below KitKat the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个flag都要加上
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only works when the window draws the system bar backgrounds and
            // FLAG_TRANSLUCENT_STATUS is not set, so both flags are adjusted first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat only has the translucent flag, so the bar stays system-tinted and content
            // goes under it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 颜色状态栏
     *
     * @param activity Activity
     * @param color    状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置颜色
            Window window = activity.getWindow();
            // Same precondition as in setTranslucentStatus; without these two flags the colour
            // below is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置颜色
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // KitKat has no status bar colour API. The translucent flag lets the window extend
            // under the bar, a top margin moves the content back below it, and a coloured view
            // fills the gap.
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View statusBarView = decorView.findViewById(statusBarViewId);
            //计算状态栏高度
            View contentView = activity.findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) contentView.getParent();
            // The cast requires the content parent's layout params to be MarginLayoutParams;
            // anything else throws ClassCastException.
            ViewGroup.MarginLayoutParams parentLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(activity);
            parentLayoutParams.topMargin = statusBarHeight;
            parent.setLayoutParams(parentLayoutParams);
            // The view is found by its fixed id, so repeated calls recolour one view instead of
            // adding more. A view that was hidden as GONE is shown again.
            if (statusBarView != null) {
                if (statusBarView.getVisibility() == View.GONE) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(color);
            } else {
                //统一添加View
                statusBarView = createStatusBarView(activity);
                statusBarView.setBackgroundColor(color);
                decorView.addView(statusBarView);
            }
        }
    }


    /**
     * 设置字体为深色
     *
     * @param activity Activity
     * @return 是否成功
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        // On EMUI the method returns false at once and no path is tried.
        if (RomUtils.isEmui()) {
            return false;
        }
        boolean result;
        //根据不同状态栏模式改不同的值
        switch (darkModeType) {
            // First call: the paths are tried in order. Only a success writes darkModeType, so
            // later calls skip the probing.
            case 0:
                //未设置，遍历所有获取并保存
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // && binds tighter than ||, so this reads as (MIUI and below M) or a version
                    // of v5 to v8. A v8 version therefore tries the MIUI path on M and later as
                    // well, whatever isMiui returns.
                    if (RomUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M || "v5".equals(RomUtils.version) || "v6".equals(RomUtils.version) || "v7".equals(RomUtils.version) || "v8".equals(RomUtils.version)) {
                        result = setMiuiStatusBarDarkMode(activity.getWindow(), true);
                        if (result) {
                            darkModeType = 1;
                            return true;
                        }
                    }
                    // The Meizu path is tried on any ROM where the MIUI path did not succeed. It
                    // returns true only if its hidden fields are found.
                    result = setMeizuStatusBarDarkMode(activity.getWindow(), true);
                    if (result) {
                        darkModeType = 2;
                        return true;
                    }
                    // Marshmallow fallback. It always reports success.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setLightStatusBarIcons(activity.getWindow(), true);
                        darkModeType = 3;
                        return true;
                    }
                }
                // Below KitKat, or when no path worked, darkModeType stays 0, so the next call
                // probes again.
                return false;
            // Cached modes reuse the path that worked earlier, with no further probing.
            case 1:
                result = setMiuiStatusBarDarkMode(activity.getWindow(), true);
                return result;
            case 2:
                result = setMeizuStatusBarDarkMode(activity.getWindow(), true);
                return result;
            case 3:
                setLightStatusBarIcons(activity.getWindow(), true);
                return true;
            default:
                return false;
        }
    }


    /**
     * 创建 View
     */
    public static View createStatusBarView(Context context) {
        // Full-width view as tall as the status bar. It is tagged with statusBarViewId so that
        // setStatusBarColor can find and reuse it.
        View statusBarView = new View(context);
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setId(statusBarViewId);
        return statusBarView;
    }


    /**
     * 设置 MIUI 黑色状态栏
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkMode) {
        // Reads an int flag from MIUI's hidden LayoutParams class and calls the window's
        // setExtraFlags(value, mask). Passing the flag as both value and mask sets it; passing 0
        // with the flag as mask clears it. Any reflection failure (class, field or method missing)
        // is swallowed and gives false.
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object argument is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception ignore) {

            }
        }
        return false;
    }


    /**
     * 设置 FlyMe 状态栏
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        // Applies the standard light-status flag first, then toggles a bit in the hidden
        // meizuFlags field of the window attributes. It returns false if either hidden field is
        // missing.
        if (window != null) {
            setLightStatusBarIcons(window, dark);
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit constant is static, so it is read with a null instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit. For example, with value 0b0101 and bit 0b0010,
                // dark gives 0b0111 and light gives 0b0101.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The change is written back to the window with setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception exception) {
                return false;
            }
        }
        return false;
    }

    /**
     * 重新设置状态栏
     *
     * @return 是否成功
     */
    public static boolean reapplyStatusBarDarkMode(Activity activity) {
        // Turns dark icons off through whichever path setStatusBarDarkMode cached.
        if (activity == null) {
            return false;
        }
        boolean result;
        switch (darkModeType) {
            // Nothing was ever set, so there is nothing to undo and the call counts as success.
            case 0:
                return true;
            case 1:
                result = setMiuiStatusBarDarkMode(activity.getWindow(), false);
                return result;
            case 2:
                result = setMeizuStatusBarDarkMode(activity.getWindow(), false);
                return result;
            case 3:
                setLightStatusBarIcons(activity.getWindow(), false);
                return true;
        }
        return true;
    }

    /**
     * 给 FLAG 增加 Visibility
     */
    public static int addVisibilityFlag(Window window, int flags, int newFlag) {
        // Copies newFlag into flags only if the decor view currently has all of its bits set. For
        // example, with FULLSCREEN active and flags equal to LIGHT_STATUS_BAR, it returns
        // LIGHT_STATUS_BAR | FULLSCREEN.
        if ((window.getDecorView().getSystemUiVisibility() & newFlag) == newFlag) {
            flags |= newFlag;
        }
        return flags;
    }

    /**
     * 设置 6.0 android 状态栏前景色
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setLightStatusBarIcons(Window window, boolean lightStatusBarText) {
        // The result replaces the whole visibility value. Passing false starts from LAYOUT_STABLE,
        // which drops the light flag. Current bits outside the flags copied below are discarded.
        int newSystemUiVisibility = lightStatusBarText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // 保留当前已设置的全屏、沉浸式及导航栏相关标志
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_FULLSCREEN);
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        newSystemUiVisibility = addVisibilityFlag(window, newSystemUiVisibility, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(newSystemUiVisibility);
        // On version v9 the MIUI extra flag is set or cleared as well as the standard flag.
        if ("v9".equals(RomUtils.version)) {
            setMiuiStatusBarDarkMode(window, lightStatusBarText);
        }
        // Always reports success, whatever the ROM did.
        return true;
    }
}
