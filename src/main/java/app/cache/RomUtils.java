/*
 * Identifies the device ROM from Android system properties. The MIUI name is read once when the
 * class loads, while the EMUI check reads its property on each call.
 */
package app.cache;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统ROM判断：MIUI版本名、EMUI
 */
public class RomUtils {
    /** MIUI version name ("v5" … "v12"), empty on other ROMs. */
    public static String version = getProperty("ro.miui.ui.version.name");

    public static boolean isMiui() {
        return !TextUtils.isEmpty(version);
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProperty("ro.build.version.emui"));
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // Reflection reaches the hidden SystemProperties.get(key, default); any failure, or a
            // missing property, yields an empty string, which the checks read as "not this ROM".
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value.toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }
}
