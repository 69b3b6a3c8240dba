/*
 * Collects HTTP header names and header values for bank requests. Keys and values are separate
 * constants, so callers must pair a key such as CONTENT_TYPE with its value.
 */
package com.calnelor.finance.dvas.consts;

public enum HttpStringEnum {
    /**
     * contentType -key
     */
    CONTENT_TYPE("Content-Type"),
    /**
     * contentType -value
     */
    X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded"),
    /**
     * User-Agent
     */
    USER_AGENT("User-Agent"),
    /**
     * BOC-Common-Header
     */
    BOC_COMMON_HEADER("compatible; MSIE 5.0;");

    private String value;

    HttpStringEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
