/*
 * Converts between java.util.Date, Joda-Time types, java.time types, epoch milliseconds and
 * formatted strings. The SimpleDateFormat parsers wrap ParseException in BusinessCheckException
 * with the parameter-check message. The java.time parsers let DateTimeParseException propagate to
 * the caller. Each formatter is created inside its call. changeStrDate relies on the two formats
 * supplied by SafeDateFormat.
 */
package com.calnelor.finance.dvas.util;

import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: date工具类
 **/
public class DateUtil {
    /**
     * The suffix is the length of the formatted text: 19 characters for date plus time, 10 for the
     * date alone.
     */
    public static final String DATE_FORMAT_19 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_10 = "yyyy-MM-dd";
    private final static Logger logger = LoggerFactory.getLogger(DateUtil.class);

    /**
     * LocalDate转Date
     *
     * @param localDate
     * @return
     */
    public static Date convertLocalDate(LocalDate localDate) {

        // Midnight in the JVM default zone is taken as the start of the day, so the same LocalDate
        // maps to different instants on machines in different zones.
        return localDate.toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toInstant().toDate();


    }

    /**
     * Both Joda overloads return null for null input instead of throwing.
     */
    public static Date toDate(LocalDate localDate) {
        return localDate == null ? null : localDate.toDate();
    }

    public static Date toDate(DateTime dateTime) {
        return dateTime == null ? null : dateTime.toDate();
    }

    public static Date toDate(String dateTime) {
        // A new SimpleDateFormat per call avoids sharing that class, which keeps parse state and
        // is not thread-safe. Text that does not match the pattern is reported as a
        // parameter-check failure.
        SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_19);
        try {
            return dateformat.parse(dateTime);
        } catch (ParseException e) {
            logger.warn("[时间格式转换异常]e:{}", e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }


    /**
     * An invalid pattern throws IllegalArgumentException from the constructor, which is outside
     * the try and so is not converted.
     */
    public static Date toDate(String date,String format) {
        SimpleDateFormat dateformat = new SimpleDateFormat(format);
        try {
            return dateformat.parse(date);
        } catch (ParseException e) {
            logger.warn("[时间格式转换异常]e:{}", e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }

    public static Date curDate() {
        return new Date();
    }

    /**
     * A null date returns null. Calendar carries the change into month and year, so adding 1 to
     * the last day of a month yields the first of the next month. A negative num moves backwards.
     */
    public static Date addDays(Date sDate, int num) {
        if (sDate == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(sDate);
        c.add(Calendar.DAY_OF_MONTH, num);
        return c.getTime();
    }

    /**
     * The Long is unboxed, so a null argument throws NullPointerException.
     */
    public static Date getDate(Long currentTimeMillis) {
        return new Date(currentTimeMillis);
    }

    public static String getDateStr(Long currentTimeMillis) {
        SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_19);
        // SimpleDateFormat.format takes the Long as a Number and treats it as epoch milliseconds
        // in the default zone.
        return dateformat.format(currentTimeMillis);
    }

    /**
     * Reads the Date's fields in the default zone and keeps only the calendar date.
     */
    public static LocalDate toLocalDate(Date date) {
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        return localDateTime.toLocalDate();
    }

    public static String getCurrentDateStr(String format) {
        return new SimpleDateFormat(format).format(System.currentTimeMillis());
    }

    public static String getDateStr(Date date, String format) {
        SimpleDateFormat dateformat = new SimpleDateFormat(format);
        // A null date yields an empty string rather than null.
        return date == null ? "" : dateformat.format(date);
    }

    public static Date getLocalDate() {
        ZoneId zoneId = ZoneId.systemDefault();
        // Reads the current local clock time and places it in the system default zone to produce
        // the instant.
        return Date.from(java.time.LocalDateTime.now().atZone(zoneId).toInstant());
    }

    public static java.time.LocalDateTime getLocalDateTime() {

        return java.time.LocalDateTime.now();
    }

    public static String getTimeStamp() {
        return Long.valueOf(System.currentTimeMillis()).toString();
    }

    /**
     * 字符串转 LocalDate
     */
    public static java.time.LocalDate strToLocalDate(String str) {
        // Throws DateTimeParseException on a mismatch rather than BusinessCheckException.
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        java.time.LocalDate date = java.time.LocalDate.parse(str, fmt);
        return date;
    }

    /**
     * 字符串转 LocalDate
     */
    public static java.time.LocalDate strToLocalDate(String str, String formatPattern) {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(formatPattern);
        java.time.LocalDate date = java.time.LocalDate.parse(str, fmt);
        return date;
    }

    /**
     * 字符串类型yyyyMMdd转 LocalDateTime
     *
     * @param str
     * @return
     */
    public static java.time.LocalDateTime strToLocalDateyyyyMMdd(String str) {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
        // Eight digits in year-month-day order are parsed to a date, and midnight of that day is
        // attached.
        return java.time.LocalDate.parse(str, fmt).atStartOfDay();
    }

    /**
     * 字符串转 LocalDateTime
     */
    public static java.time.LocalDateTime strToLocalDateyyyyMMddHHmmss(String str) {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // A space must separate date and time, so the T-separated ISO form fails to parse.
        return java.time.LocalDateTime.parse(str, fmt);
    }


    /**
     * 字符串转 LocalDateTime
     */
    public static java.time.LocalDateTime strToLocalDateTime(String str) {
        // Only a date is parsed, and the time part is always midnight.
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        java.time.LocalDate date = java.time.LocalDate.parse(str, fmt);
        java.time.LocalDateTime dateTime = date.atStartOfDay();
        return dateTime;
    }

    /**
     * 将毫秒时间戳字符串转换为日期
     *
     * @param timestamp
     * @return
     */
    public static java.time.LocalDate timestampToLocalDate(String timestamp) {

        // Non-numeric text throws NumberFormatException. The date is taken at a fixed +8 offset
        // whatever the server zone, so a millisecond value at 16:00 UTC or later falls on the next
        // calendar day.
        Long time = Long.valueOf(timestamp);
        //根据时间戳获取时间，需要将时间加上8个小时，即东八区北京时间，默认格林尼治时间足八个小时
        java.time.LocalDate localDate = Instant.ofEpochMilli(time).atZone(ZoneOffset.ofHours(8)).toLocalDate();
        return localDate;
    }

    /**
     * 按指定格式将时间转换为字符串
     *
     * @param date
     * @return
     */
    public static String getLocalDateStr(java.time.LocalDateTime date, String format) {

        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        String localTimeStr = df.format(date);
        return localTimeStr;
    }


    /**
     * 按指定格式获取当前时间字符串
     *
     * @param format
     * @return
     */
    public static String getLocalDateNow(String format) {

        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        String localTimeStr = df.format(java.time.LocalDateTime.now());
        return localTimeStr;
    }

    /**
     * 统一解析为正确的格式的日期
     *
     * @param date 日期
     * @return 返回日期字符串
     */
    public static String changeStrDate(String date) {
        // Text that the first format cannot parse gives null, not an exception. Otherwise the
        // parsed instant is rendered again with the second format, so every input comes out in one
        // output pattern.
        DateFormat dateString = SafeDateFormat.getDateString();
        Date d;
        try {
            d = dateString.parse(date);
        } catch (ParseException e) {
            logger.warn("[解析日期格式异常]e:{}", e);
            return null;
        }
        DateFormat dateFormat = SafeDateFormat.get();
        String newDate = dateFormat.format(d);
        return newDate;
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param strDate yyyyMMddHHmm
     * @return
     */
    public static Long strDateToTimestamp(String strDate) {
        // Expects twelve digits down to minutes. The result is epoch milliseconds in the default
        // zone, with seconds and milliseconds always zero.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            logger.warn("[时间格式转换异常]e:{}", e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        return date.getTime();
    }
}
