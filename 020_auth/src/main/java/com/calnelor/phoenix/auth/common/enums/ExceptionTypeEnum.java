/*
 * Exception categories keyed by an integer code and resolved by fromValue.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum ExceptionTypeEnum {
    DEFAULT(0,"默认"),
    OPEN_API_AUTH(1,"openApi认证接口异常");
    private Integer code;
    private String desc;

    ExceptionTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer value(){
        return this.code;
    }

    /**
     * The codes are unique, so findAny returns the single match. Null or an unknown code such as 2
     * throws RuntimeException.
     */
    public static ExceptionTypeEnum fromValue(Integer value) {
        return Arrays.stream(ExceptionTypeEnum.values()).filter(s -> s.value().equals(value)).findAny()
                .orElseThrow(() -> new RuntimeException("错误的类型"));
    }
}
