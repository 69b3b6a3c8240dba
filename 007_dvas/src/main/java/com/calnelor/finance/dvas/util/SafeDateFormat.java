/*
 * Supplies per-thread SimpleDateFormat instances for three fixed patterns, because one
 * SimpleDateFormat keeps mutable state while it parses or formats. Each thread's instance is
 * created on its first get and then reused.
 */
package com.calnelor.finance.dvas.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 使用 java8 ThreadLocal.withInitial() 提供线程安全的日期时间格式化
 * @ClassName SafeDateFormat
 */
public class SafeDateFormat {

    /**
     *  日期格式化 yyyy-MM-dd
     */
    public static final ThreadLocal<DateFormat> TL_DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

    /**
     *  日期格式化 yyyy-MM-dd HH:mm:ss
     */
    public static final ThreadLocal<DateFormat> TL_DATE_TIME_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    /**
     *  日期字符串格式化 yyyyMMdd
     */
    public static final ThreadLocal<DateFormat> TL_DATE_STRING_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));


    /**
     * Returns the calling thread's yyyy-MM-dd formatter, so it should not be handed to another
     * thread.
     */
    public static DateFormat get() {
        return TL_DATE_FORMAT.get();
    }

    /**
     * Gives the same per-thread behaviour for the date-plus-time pattern.
     */
    public static DateFormat getDateTime() {
        return TL_DATE_TIME_FORMAT.get();
    }

    /**
     * Gives the same per-thread behaviour for the eight-digit pattern with no separators.
     */
    public static DateFormat getDateString() {
        return TL_DATE_STRING_FORMAT.get();
    }

}
