package app.cache;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 手机号校验、脱敏显示，以及列表拼接
 */
public class PhoneValidator {
    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 138****8000; anything that is not 11 characters long is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The items separated by commas; "" for none. */
    public static String join(List<String> items) {
        return items == null ? "" : TextUtils.join(",", items);
    }
}
