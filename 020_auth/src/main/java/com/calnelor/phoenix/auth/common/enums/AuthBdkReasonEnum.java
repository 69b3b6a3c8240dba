/*
 * Lists five reasons, with codes 1 to 5 and a Chinese label each, and finds a constant from either
 * its code or its label.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

/**
 * @description: 不得抵扣原因
 */
public enum AuthBdkReasonEnum {

    NON_TAXABLE(1, "用于非应税项目"),
    TAX_EXEMPT(2, "用于免税项目"),
    COLLECTIVE_WELFARE(3, "用户集体福利或者个人消费"),
    ABNORMAL_LOSSES(4, "遭受非正常损失"),
    OTHER(5, "其他");

    private Integer code;
    private String message;

    AuthBdkReasonEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer value() {
        return code;
    }

    public String message() {
        return message;
    }

    /**
     * Codes are unique, so at most one constant can match. A null or unknown code, such as 6,
     * returns null instead of throwing.
     */
    public static AuthBdkReasonEnum fromValue(Integer code) {
        return Arrays.stream(AuthBdkReasonEnum.values())
                .filter(s -> s.value().equals(code))
                .findAny()
                .orElse(null);
    }

    /**
     * Needs the exact label text. Any difference, even whitespace, gives null.
     */
    public static AuthBdkReasonEnum fromMessage(String message) {
        return Arrays.stream(AuthBdkReasonEnum.values())
                .filter(s -> s.message().equals(message))
                .findAny()
                .orElse(null);
    }


}
