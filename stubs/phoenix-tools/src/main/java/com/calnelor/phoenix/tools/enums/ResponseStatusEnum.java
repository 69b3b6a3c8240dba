/*
 * Stand-in for the phoenix tools library's response status: the success code (1) and its text.
 */
package com.calnelor.phoenix.tools.enums;

public enum ResponseStatusEnum {

    SUCCESS(1, "成功");

    private final Integer code;

    private final String msg;

    ResponseStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
