/*
 * Hashes a string's bytes, in the platform default charset, to lowercase hexadecimal MD5.
 */
package com.calnelor.finance.dvas.util;

import org.springframework.util.DigestUtils;

/**
 * md5工具类
 */
public class Md5Utils {
    public static String getMd5Digest(String data) {
        String result = DigestUtils.md5DigestAsHex(data.getBytes());
        return result;
    }
}
