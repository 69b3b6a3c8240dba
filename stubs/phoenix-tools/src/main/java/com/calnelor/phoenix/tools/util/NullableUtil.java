/*
 * Stand-in for the phoenix tools library's null helpers: a value, or the default when it is null
 * (or, for text, blank).
 */
package com.calnelor.phoenix.tools.util;

public final class NullableUtil {

    private NullableUtil() {
    }

    public static String toStringValue(Object value, String defaultValue) {
        if (value == null || value.toString().trim().isEmpty()) {
            return defaultValue;
        }
        return value.toString();
    }

    public static Integer toIntValue(String value, int defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        return Integer.valueOf(value.trim());
    }

    public static Long toLongValue(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }
}
