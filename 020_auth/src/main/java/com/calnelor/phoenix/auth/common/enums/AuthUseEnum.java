/*
 * Lists selection actions and their undo counterparts. Each undo code is ten times the code of the
 * action it names, for example CHECK is 1 and REMOVE_CHECK is 10. fromValue returns null for null
 * or unknown codes.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum AuthUseEnum {

    DEFAULT(0, "默认值"),

    CHECK(1, "抵扣勾选"),

    NO_CHECK(2, "不抵扣勾选"),

    REMOVE_CHECK(10, "撤销勾选"),

    REMOVE_NO_CHECK(20, "撤销不抵扣勾选"),

    DRAWBACK_CHECK(3, "退税勾选"),

    REMOVE_DRAWBACK_CHECK(30, "撤销退税勾选");


    private Integer code;
    private String message;

    AuthUseEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer value() {
        return code;
    }

    public String message() {
        return message;
    }

    public static AuthUseEnum fromValue(Integer code) {
        return Arrays.stream(AuthUseEnum.values()).filter(s -> s.value().equals(code)).findAny().orElse(null);
    }
}
