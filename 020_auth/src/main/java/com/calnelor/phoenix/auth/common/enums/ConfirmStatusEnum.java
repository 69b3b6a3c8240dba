/*
 * Defines four states, codes 0 to 3, each with a Chinese message.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

/**
 * @desc 底帐确认状态
 */
public enum ConfirmStatusEnum {

	NO_CONFIRM(0, "未确认"),
	CONFIRMING(1, "本次确认中"),
	CONFIRMED(2, "本次已确认"),
	CONFIRMED_ERROR(3, "本次确认失败")

    ;

    private Integer code;
    private String message;

    ConfirmStatusEnum(Integer code, String message) {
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
     * Codes are unique, so findAny can only ever return one constant. Null or an unknown code such
     * as 4 returns null instead of throwing.
     */
    public static ConfirmStatusEnum fromValue(Integer code) {
        return Arrays.stream(ConfirmStatusEnum.values()).filter(s -> s.value().equals(code)).findAny().orElse(null);
    }

}
