/*
 * Gives each thread its own SimpleDateFormat, one for yyyy-MM-dd and one for yyyyMMdd, each
 * created on the first get in that thread, because one shared instance keeps mutable parse state.
 */
package com.calnelor.finance.dvas.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 使用 ThreadLocal 提供线程安全的日期格式化
 */
public class SafeDateFormat {

    /**
     * 日期格式化 yyyy-MM-dd
     */
    private static final ThreadLocal<DateFormat> TL_DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

    /**
     * 日期字符串格式化 yyyyMMdd
     */
    private static final ThreadLocal<DateFormat> TL_DATE_STRING_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));

    /**
     * Returns the same instance on every call in a thread, so any change a caller makes to its
     * settings carries over to later uses.
     */
    public static DateFormat get() {
        return TL_DATE_FORMAT.get();
    }

    public static DateFormat getDateString() {
        return TL_DATE_STRING_FORMAT.get();
    }
}
