/*
 * Stand-in for the purchaser common utils' date helper. Tax periods are months written "yyyyMM".
 */
package com.calnelor.purchaser.common.utils;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DateUtils {

    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyyMM");

    private DateUtils() {
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static Date toDate(String text) {
        return toDate(text, "yyyy-MM-dd");
    }

    public static Date toDate(String text, String pattern) {
        return com.calnelor.phoenix.file.utils.DateUtils.toDate(text, pattern);
    }

    /**
     * The day of an eight-digit date ("yyyyMMdd") as a date.
     */
    public static Date str8ToFormatStr17(String yyyyMMdd) {
        return toDate(yyyyMMdd, "yyyyMMdd");
    }

    /**
     * The current month.
     */
    public static String getMonth() {
        return YearMonth.now().format(PERIOD);
    }

    /**
     * The month before the current one.
     */
    public static String getLastMonth() {
        return YearMonth.now().minusMonths(1).format(PERIOD);
    }

    /**
     * The month before the given "yyyyMM" month.
     */
    public static String getLastMonthByMonth(String month) {
        return YearMonth.parse(month, PERIOD).minusMonths(1).format(PERIOD);
    }

    /**
     * The months of the given year ("yyyy"), January first; for the current year only those up to
     * the current month.
     */
    public static List<String> getMonthForCurrentYear(String year) {
        YearMonth now = YearMonth.now();
        int lastMonth = Integer.parseInt(year) == now.getYear() ? now.getMonthValue() : 12;
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= lastMonth; month++) {
            months.add(YearMonth.of(Integer.parseInt(year), month).format(PERIOD));
        }
        return months;
    }
}
