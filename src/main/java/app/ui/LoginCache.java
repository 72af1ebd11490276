/*
 * Keeps the login session and a few user settings in MMKV key-value storage. MMKV must be
 * initialized through initStorage before a store is opened; every other method reads or writes
 * through MmkvStore's shared instance. The LoginInfo is stored as a Parcelable under LOGIN_INFO,
 * and the authorization token and member id are read from it. clearLoginData removes the login,
 * search history and shop keys together.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.cache.MmkvContextHolder;
import app.cache.MmkvStore;

import com.nortenix.frame.entity.LoginInfo;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 缓存类
 *
 */

public class LoginCache {
    public static Gson gson = new Gson();

    public static void initStorage(Context context) {
        Context appContext = context.getApplicationContext();
        try {
            MMKV.initialize(appContext);
        } catch (UnsatisfiedLinkError e) {
            MMKV.initialize(appContext.getFilesDir().getAbsolutePath() + "/mmkv", new MmkvContextHolder(appContext));
        }
    }

    public static String getAuthorization() {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            return loginInfo.authorization;
        }
        return null;
    }

    public static void setNotFirstIn() {
        MmkvStore.getInstance().mmkv.encode("FIRST_IN", false);
    }

    public static boolean isFirstIn() {
        // Defaults to true, so a fresh install counts as the first launch until setNotFirstIn
        // stores false.
        return MmkvStore.getInstance().mmkv.decodeBool("FIRST_IN", true);
    }

    public static void markLoggedIn() {
        MmkvStore.getInstance().mmkv.encode("LOGIN_STATUS", true);
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        // A null LoginInfo leaves the stored one in place; clearLoginData is what removes it.
        if (loginInfo == null) {
            return;
        }
        MmkvStore.getInstance().mmkv.encode("LOGIN_INFO", loginInfo);
    }

    public static void clearLoginData() {
        // FIRST_IN is not among the removed keys, so logging out keeps the first-launch flag as it
        // is.
        MmkvStore.getInstance().mmkv.removeValueForKey("LOGIN_STATUS");
        MmkvStore.getInstance().mmkv.removeValueForKey("LOGIN_INFO");
        MmkvStore.getInstance().mmkv.removeValueForKey("SEARCH_HISTORY");
        MmkvStore.getInstance().mmkv.removeValueForKey("SHOP_ID");
        MmkvStore.getInstance().mmkv.removeValueForKey("SHOP_LOGO");
        MmkvStore.getInstance().mmkv.removeValueForKey("SHOP_NAME");
    }

    public static LoginInfo getLoginInfo() {
        // Gives null when nothing is stored under LOGIN_INFO.
        return MmkvStore.getInstance().mmkv.decodeParcelable("LOGIN_INFO", LoginInfo.class, null);
    }

    public static List<String> getSearchHistory() {
        String data = MmkvStore.getInstance().mmkv.decodeString("SEARCH_HISTORY", (String) null);
        // A missing key and an empty string both give null rather than an empty list; stored text
        // is parsed as a JSON array of strings.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return gson.fromJson(data, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void clearSearchHistory() {
        MmkvStore.getInstance().mmkv.removeValueForKey("SEARCH_HISTORY");
    }

    /**
     * 获取用户ID（成员ID）
     */
    public static String getMemberId() {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo == null) {
            return null;
        }

        LoginInfo.MemberBean memberBean = loginInfo.member;
        if (memberBean == null) {
            return null;
        }

        return memberBean.id;

    }

    public static void saveShopId(String shopId) {
        // SHOP_ID is one of the keys clearLoginData removes.
        MmkvStore.getInstance().mmkv.encode("SHOP_ID", shopId);
    }
}
