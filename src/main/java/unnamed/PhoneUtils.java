/*
 * Accepts exactly 11 digits: a leading 1, then 3 to 9, then nine more, e.g. 13800000000; null
 * gives false.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
