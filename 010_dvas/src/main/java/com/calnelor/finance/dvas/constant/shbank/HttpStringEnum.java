/*
 * Keeps HTTP header names and header values as plain strings.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum HttpStringEnum {

    CONTENT_TYPE("Content-Type"),
    /**
     * Each value constant follows the header name it belongs to. This form-urlencoded GBK type is
     * a Content-Type value, and the next constant is a User-Agent value.
     */
    X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded;charset=GBK"),
    USER_AGENT("User-Agent"),
    BOC_COMMON_HEADER("compatible; MSIE 5.0;"),
    ;

    private String value;

    HttpStringEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
