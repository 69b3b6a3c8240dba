/*
 * Log levels for interface calls; each value equals its constant's name.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 接口调用日志级别
 */
public enum LogLevelEnum {

    INFO("INFO"),
    ERROR("ERROR");

    private String value;

    LogLevelEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
