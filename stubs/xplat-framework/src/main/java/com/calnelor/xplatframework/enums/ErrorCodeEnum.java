/*
 * Stand-in for the xplat framework's error-code enum; callers only read the success code.
 */
package com.calnelor.xplatframework.enums;

public enum ErrorCodeEnum {

    SUCCESS(1);

    private final int code;

    ErrorCodeEnum(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
