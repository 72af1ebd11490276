package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import app.bridge.BridgeResult;
import app.cache.AppUtils;
import com.nortenix.frame.entity.AppUpdateInfo;
import app.component.bridge.core.call.BridgeCall;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通用工具：资源、尺寸、页面跳转
 */
public class CommonUtils {

    public static String getString(int resId) {
        return AppUtils.getAppContext().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return AppUtils.getAppContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppUtils.getAppContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppUtils.getAppContext(), resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Opens the page when the call asks for this action, and answers the call with success. */
    public static boolean navigateIfAction(BridgeCall call, String action, Class<? extends Activity> page) {
        if (!action.equals(call.action)) {
            return false;
        }
        BridgeCall.navigateTo(call, page);
        BridgeCall.sendResult(call.callId, BridgeResult.success());
        return true;
    }

    /** APP/NAVIGATE_MAIN: the main screen, on the tab with this index (-1 keeps the tab). */
    public static void gotoMain(int tabIndex) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("APP");
        builder.call.action = "NAVIGATE_MAIN";
        builder.call.params.put(BridgeResult.NULL_KEY, tabIndex);
        builder.build().invoke();
    }

    /** MY/NAVIGATE_UPDATE with the update info, when the server's version is newer than this app's. */
    public static void handleAppUpdateInfo(AppUpdateInfo info) {
        if (info == null || !isNewerVersion(info.version, getVersionName(AppUtils.getAppContext()))) {
            return;
        }
        BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
        builder.call.action = "NAVIGATE_UPDATE";
        builder.call.params.put(BridgeResult.NULL_KEY, info);
        builder.build().invoke();
    }

    /** Compares dotted version names part by part as numbers: "1.10.0" is newer than "1.9". */
    public static boolean isNewerVersion(String version, String current) {
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\."), b = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseNumber(a[i]) : 0, y = i < b.length ? parseNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parseNumber(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** LOGIN/NAVIGATE_LOGIN: the login screen. */
    public static void gotoLogin() {
        BridgeCall.Builder builder = BridgeCall.newBuilder("LOGIN");
        builder.call.action = "NAVIGATE_LOGIN";
        builder.build().invoke();
    }
}
