/*
 * URL-encodes text from its GBK bytes in form style, so a space becomes + and each non-ASCII GBK
 * byte becomes %XX.
 */
package com.calnelor.finance.dvas.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    /**
     * url编码（GBK）
     */
    public static String urlEncode(final String orgStr) {
        try {
            return URLEncoder.encode(orgStr, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
