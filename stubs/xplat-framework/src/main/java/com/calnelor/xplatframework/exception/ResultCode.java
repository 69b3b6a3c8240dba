/*
 * Stand-in for the xplat framework's common result codes. Success is 1, as the callers compare
 * service answers against it.
 */
package com.calnelor.xplatframework.exception;

public enum ResultCode implements IResultCode {

    SUCCESS(1, "成功"),

    SYSTEM_INNER_ERROR(500, "系统内部错误");

    private final Integer code;

    private final String message;

    ResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer code() {
        return code;
    }

    public String message() {
        return message;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
