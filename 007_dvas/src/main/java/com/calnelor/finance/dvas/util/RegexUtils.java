/*
 * Checks mainland and Hong Kong phone numbers and national ID numbers against fixed patterns. For
 * 18-character IDs, isIdNumber first checks the layout: area digits, a birth year from 1800 to
 * 2099, month and day. It then verifies the final check character from a weighted sum of the first
 * 17 digits.
 */
package com.calnelor.finance.dvas.util;

import java.util.regex.Pattern;

/**
 * 手机号、身份证号格式校验
 */
public class RegexUtils {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern HK_PHONE = Pattern.compile("^[5689]\\d{7}$");

    /**
     * Month is limited to 01-12 and day to 01-31 without per-month limits, so a 31st in a 30-day
     * month still matches.
     */
    private static final Pattern ID_NUMBER_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * The 15-character form has no check character, so a match is accepted on layout alone.
     */
    private static final Pattern ID_NUMBER_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    /**
     * 大陆手机号: 1 开头, 第二位 3-9, 共 11 位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * 香港手机号: 5、6、8、9 开头, 共 8 位
     */
    public static boolean isHKPhoneLegal(String phone) {
        return phone != null && HK_PHONE.matcher(phone).matches();
    }

    /**
     * 身份证号: 15 位, 或 18 位且校验位正确
     */
    public static boolean isIdNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        if (ID_NUMBER_15.matcher(idNumber).matches()) {
            return true;
        }
        if (!ID_NUMBER_18.matcher(idNumber).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            // The pattern guarantees the first 17 characters are digits, so subtracting '0' gives
            // each digit's value.
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 indexes the check characters: a remainder of 0 requires '1' and 2 requires 'X';
        // a lowercase x is accepted because the character is uppercased first.
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
