package com.calnelor.phoenix.auth.common.enums;

/**
 * Type of the data pushed to the invoice pool queue, sent in the dataType header.
 */
public enum DataTypeEnum {

    AUTH_ORIG(1);

    private final Integer code;

    DataTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return this.code;
    }
}
