/*
 * Stand-in for the phoenix file library's date helper: parses text in the given pattern.
 */
package com.calnelor.phoenix.file.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static Date toDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date of pattern " + pattern + ": " + text, e);
        }
    }
}
