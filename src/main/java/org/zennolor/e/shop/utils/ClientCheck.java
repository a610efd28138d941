/*
 * Validates input against two patterns and shows tip as a short toast when a check fails. Both
 * checks return the result as well.
 */
package org.zennolor.e.shop.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：不通过时提示 tip
 */
public class ClientCheck {
    /**
     * 手机号：1 开头 11 位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 密码（及6位验证码）：6-20 位，不含空白
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");

    public static boolean isValidPassword(String password, String tip) {
        return check(password, PASSWORD, tip);
    }

    /**
     * Despite its name, this checks the phone pattern, not only the length.
     */
    public static boolean isValidLength(String phone, String tip) {
        return check(phone, PHONE, tip);
    }

    private static boolean check(String value, Pattern pattern, String tip) {
        // A null value fails and shows the tip, just like a mismatch.
        if (value != null && pattern.matcher(value).matches()) {
            return true;
        }
        ToastUtils.showShortToast(tip);
        return false;
    }
}
