/*
 * Static helpers that convert between java.util.Date, Joda-Time and java.time types, parse and
 * format date strings, and test for weekdays. Most conversions use the JVM default time zone;
 * timestampToLocalDate instead fixes UTC+8. The SimpleDateFormat parsers in toDate and
 * strDateToTimestamp turn a ParseException into BusinessCheckException with PARAM_CHECK_ERROR,
 * changeStrDate returns null instead, and the java.time parsers let DateTimeParseException
 * through. Each call builds its own formatter, apart from changeStrDate, which takes its formats
 * from SafeDateFormat.
 */
package com.calnelor.finance.dvas.common.utils;

import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.BusinessCheckException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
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

public class DateUtil {

    public static final String DATE_FORMAT_19 = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT_10 = "yyyy-MM-dd";

    public static final String DATE_FORMAT_11 = "yyyyMMdd";

    private static final Logger logger = LoggerFactory.getLogger(DateUtil.class);

    /**
     * Gives midnight of the day in the default zone; a null argument throws NullPointerException,
     * unlike toDate(LocalDate).
     */
    public static Date convertLocalDate(LocalDate localDate) {
        return localDate.toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toInstant().toDate();
    }

    public static Date toDate(LocalDate localDate) {
        return localDate == null ?null:localDate.toDate();
    }

    public static Date toDate(DateTime dateTime) {
        return dateTime == null ?null:dateTime.toDate();
    }

    /**
     * Fixed to the yyyy-MM-dd HH:mm:ss pattern; DateFormat.parse reads from the start of the text
     * and ignores anything after the match.
     */
    public static Date toDate(String dateTime){
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateformat.parse(dateTime);
        } catch (ParseException e) {
            logger.warn("[解析日期格式异常]e:{}",e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }

    public static Date toDate(String date, String format){
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of shared
        // state.
        SimpleDateFormat dateformat=new SimpleDateFormat(format);
        try {
            return dateformat.parse(date);
        } catch (ParseException e) {
            logger.warn("[解析日期格式异常]e:{}",e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }

    public static Date curDate() {
        return new Date();
    }


    /**
     * num may be negative to go back; Calendar carries past month and year ends into the next
     * month or year.
     */
    public static Date addDays(Date sDate,int num ){
        if(sDate == null){
            return null ;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(sDate);
        c.add(Calendar.DATE, num);
        return c.getTime();
    }

    public static  Date getDate(Long currentTimeMillis) {
        Date currentTime = new Date(currentTimeMillis);
        return currentTime;
    }
    /**
     * Formats epoch milliseconds; SimpleDateFormat.format accepts the boxed Long as a Number, and
     * a null value throws.
     */
    public static  String getDateStr(Long currentTimeMillis) {
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateformat.format(currentTimeMillis);
    }

    /**
     * Reads the Date's fields in the default zone through Joda and drops the time of day.
     */
    public static  LocalDate toLocalDate(Date date) {
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        return localDateTime.toLocalDate();
    }

    public static String getCurrentDateStr(String format){
       return new SimpleDateFormat(format).format(System.currentTimeMillis());
    }

    public static String getDateStr(Date date , String format) {
        SimpleDateFormat dateformat=new SimpleDateFormat(format);
        // A null date yields an empty string rather than an exception.
        return date==null?"":dateformat.format(date);
    }

    public static Date getLocalDate() {
        ZoneId zoneId = ZoneId.systemDefault();
        Date d = Date.from(java.time.LocalDateTime.now().atZone(zoneId).toInstant());
        return d;
    }

    public static java.time.LocalDateTime getLocalDateTime() {
        java.time.LocalDateTime localDateTime = java.time.LocalDateTime.now();
        return localDateTime;
    }

    /**
     * Current epoch milliseconds as decimal text, the same form timestampToLocalDate parses.
     */
    public static String getTimeStamp(){
        return (Long.valueOf(System.currentTimeMillis())).toString();
    }

    public static java.time.LocalDate strToLocalDate(String str){
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        java.time.LocalDate date = java.time.LocalDate.parse(str,fmt);
        return date;
    }

    public static java.time.LocalDate strToLocalDate(String str,String formatPattern){
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(formatPattern);
        java.time.LocalDate date = java.time.LocalDate.parse(str,fmt);
        return date;
    }

    /**
     * Parses an 8-digit yyyyMMdd string and returns midnight of that day.
     */
    public static java.time.LocalDateTime strToLocalDateyyyyMMdd(String str){
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
        java.time.LocalDateTime date = java.time.LocalDate.parse(str,fmt).atStartOfDay();
        return date;
    }

    /**
     * Parses the dashed yyyy-MM-dd HH:mm:ss pattern with seconds.
     */
    public static java.time.LocalDateTime strToLocalDateyyyyMMddHHmmss(String str){
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        java.time.LocalDateTime date = java.time.LocalDateTime.parse(str,fmt);
        return date;
    }

    /**
     * Same parse as strToLocalDate(String), but returns the start of that day.
     */
    public static java.time.LocalDateTime strToLocalDateTime(String str) {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        java.time.LocalDate date = java.time.LocalDate.parse(str, fmt);
        java.time.LocalDateTime dateTime = date.atStartOfDay();
        return dateTime;
    }

    public static java.time.LocalDate timestampToLocalDate(String timestamp){
        // Long.valueOf throws NumberFormatException on non-numeric text.
        Long time = Long.valueOf(timestamp);
        // Uses a fixed +08:00 offset instead of the system zone: 57600000 ms is 16:00 UTC, but at
        // +08:00 it is already midnight of the next day.
        java.time.LocalDate localDate = Instant.ofEpochMilli(time).atZone(ZoneOffset.ofHours(8)).toLocalDate();
        return localDate;
    }
    /**
     * 日期类型转字符串类型
     * @param date
     * @param format
     * @return
     */
    public static String getLocalDateStr(java.time.LocalDateTime date, String format) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        String localTimeStr = df.format(date);
        return localTimeStr;
    }

    public static String getLocalDateNow(String format) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        String localTimeStr = df.format(java.time.LocalDateTime.now());
        return localTimeStr;
    }

    /**
     * 日期字符串格式转换
     * @param date 日期字符串
     * @return 转换后的日期字符串，解析失败返回null
     */
    public static String changeStrDate(String date){
        // Parses with SafeDateFormat.getDateString() and re-formats with SafeDateFormat.get(); the
        // input and output patterns are defined there.
        DateFormat dateString = SafeDateFormat.getDateString();
        Date d = null;
        try {
            d = dateString.parse(date);
        } catch (ParseException e) {
            logger.warn("[解析日期格式异常]e:{}",e);
            return null;
        }
        DateFormat dateFormat = SafeDateFormat.get();
        String newDate = dateFormat.format(d);
        return newDate;
    }

    /**
     * 将时间字符串转换为时间戳
     * @param strDate 格式：yyyyMMddHHmm
     * @return
     */
    public static Long strDateToTimestamp(String strDate){
        // Pattern yyyyMMddHHmm in the default zone, so the returned epoch milliseconds always have
        // zero seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        Date date;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            logger.warn("[时间格式转换异常]e:{}",e);
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        return date.getTime();
    }

    /**
     * 判断某个日期是否是工作日
     * @param date 某个时间点
     * @return 是否工作日
     */
    public static Boolean isWorkDay(Date date){
        // Only Saturday and Sunday count as non-working days, taken in the system default zone;
        // holidays are not considered.
        java.time.LocalDate now = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        DayOfWeek dayOfWeek = now.getDayOfWeek();
        if(dayOfWeek != DayOfWeek.SATURDAY && dayOfWeek != DayOfWeek.SUNDAY){
            return true;
        }
        return false;
    }
}
