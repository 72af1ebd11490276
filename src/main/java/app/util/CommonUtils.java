package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import app.bridge.BridgeResult;
import app.cache.AppUtils;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.entity.Category;
import app.component.bridge.core.call.BridgeCall;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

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

    private static void navigate(String component, String action, Object data) {
        BridgeCall.Builder builder = BridgeCall.newBuilder(component);
        builder.call.action = action;
        if (data != null) {
            builder.call.params.put(BridgeResult.NULL_KEY, data);
        }
        builder.build().invoke();
    }

    /** PRODUCT/NAVIGATE_PRODUCT_DETAIL: the product's detail page. */
    public static void openProductDetail(String goodsId) {
        navigate("PRODUCT", "NAVIGATE_PRODUCT_DETAIL", goodsId);
    }

    /** PRODUCT/NAVIGATE_SEARCH_PRODUCT: the search page, with the keyword as a hint (null: none). */
    public static void navigateToSearch(String keyword) {
        navigate("PRODUCT", "NAVIGATE_SEARCH_PRODUCT", keyword);
    }

    /** PRODUCT/NAVIGATE_CATEGORY_PRODUCT_LIST: the products of a category. */
    public static void openCategoryProductList(Category category) {
        navigate("PRODUCT", "NAVIGATE_CATEGORY_PRODUCT_LIST", category);
    }

    /** PRODUCT/NAVIGATE_DISPLAY_IMAGE: the pictures, opened at index. */
    public static void previewImages(int index, List<String> urls) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("PRODUCT");
        builder.call.action = "NAVIGATE_DISPLAY_IMAGE";
        builder.call.params.put("KEY_INDEX", index);
        builder.call.params.put("KEY_DATA", urls);
        builder.build().invoke();
    }

    /** SERVICE/NAVIGATE_CHAT_DISPLAY_IMAGE: a chat picture, full screen. */
    public static void previewImage(String url) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "NAVIGATE_CHAT_DISPLAY_IMAGE";
        builder.call.params.put("KEY_DATA", url);
        builder.build().invoke();
    }

    /** PRODUCT/NAVIGATE_PLAY_VIDEO: the video page. */
    public static void playVideo(String url) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("PRODUCT");
        builder.call.action = "NAVIGATE_PLAY_VIDEO";
        builder.call.params.put("KEY_URL", url);
        builder.build().invoke();
    }

    /** ORDER/NAVIGATE_ORDER_PAY: pays the order. */
    public static void startPay(String orderId, String orderSn, double amount) {
        BridgeCall.Builder builder = BridgeCall.newBuilder("ORDER");
        builder.call.action = "NAVIGATE_ORDER_PAY";
        builder.call.params.put("KEY_PARAM_1", orderId);
        builder.call.params.put("KEY_PARAM_2", orderSn);
        builder.call.params.put("KEY_PARAM_3", amount);
        builder.build().invoke();
    }

    /** ORDER/NAVIGATE_LOGISTICS: the order's logistics. */
    public static void startLogistics(String orderId) {
        navigate("ORDER", "NAVIGATE_LOGISTICS", orderId);
    }

    /** ORDER/NAVIGATE_MY_ORDERS: my orders, on the tab of this index. */
    public static void navigateToOrderList(int tabIndex) {
        navigate("ORDER", "NAVIGATE_MY_ORDERS", tabIndex);
    }

    /** SERVICE/NAVIGATE_CHAT: the customer-service chat. */
    public static void openCustomerService() {
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "NAVIGATE_CHAT";
        builder.call.callbackOnMainThread = true;
        builder.build().invokeAsync(null);
    }

    /** Puts the text on the clipboard. */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    /** The version whose update page the main screen's check has shown in this run. */
    private static String shownUpdateVersion;

    /**
     * The main screen's check on every resume: the update page opens once per run for a newer
     * version, so closing it doesn't bring it back when the main screen resumes.
     */
    public static void handleAppUpdateInfo(AppUpdateInfo info) {
        if (info == null || info.version == null || info.version.equals(shownUpdateVersion)) {
            return;
        }
        if (isNewerVersion(info.version, getVersionName(AppUtils.getAppContext()))) {
            shownUpdateVersion = info.version;
            showUpdateDialog(info);
        }
    }

    /** MY/NAVIGATE_UPDATE with the update info, when the server's version is newer than this app's. */
    public static void showUpdateDialog(AppUpdateInfo info) {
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

    /** After logout: the requests lose the authorization, and the login screen opens. */
    public static void afterLogout() {
        AppHeadersInterceptor.getInstance().removeAuthorizationHeader();
        gotoLogin();
    }

    /** The helpers under the other names their callers use. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static void navigateToMain(int tabIndex) {
        gotoMain(tabIndex);
    }

    public static void switchMainTab(int tabIndex) {
        gotoMain(tabIndex);
    }

    public static void openGoodsDetail(String goodsId) {
        openProductDetail(goodsId);
    }

    public static void navGoodsDetail(String goodsId) {
        openProductDetail(goodsId);
    }

    public static void navigateToGoods(String goodsId) {
        openProductDetail(goodsId);
    }

    public static void openCategory(Category category) {
        openCategoryProductList(category);
    }

    public static void navigateToVideo(String url) {
        playVideo(url);
    }

    public static void contactService() {
        openCustomerService();
    }

    /** After submitting: the pay screen of the new order. */
    public static void navigateToPaySuccess(String orderId, String orderSn, double amount) {
        startPay(orderId, orderSn, amount);
    }
}
