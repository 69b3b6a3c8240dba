package com.calnelor.phoenix.auth.common.enums;

/**
 * Type of the data pushed to the invoice pool queue, sent in the dataType header.
 */
public enum DataTypeEnum {

    AUTH_ORIG(1, "勾选结果原始数据");

    private final Integer code;
    private final String msg;

    DataTypeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return this.code;
    }

    public String msg() {
        return this.msg;
    }
}
