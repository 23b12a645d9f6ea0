/*
 * Validates phone-number strings against one precompiled pattern.
 */
package com.norvirio.library.common.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isPhoneNumberValid(String phone) {
        // Null fails; matches needs the whole string, so "13812345678" passes and "12812345678"
        // fails.
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }
}
