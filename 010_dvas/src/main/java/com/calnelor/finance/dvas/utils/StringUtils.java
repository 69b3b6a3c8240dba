/*
 * Percent-encodes a string in form style using GBK, and turns the checked charset exception into
 * an unchecked one.
 */
package com.calnelor.finance.dvas.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    public static String urlEncode(String orgStr){
        try {
            return URLEncoder.encode(orgStr, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
