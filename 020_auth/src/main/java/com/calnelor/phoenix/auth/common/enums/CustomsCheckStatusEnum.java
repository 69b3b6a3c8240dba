/*
 * Customs check states, each an integer code with a Chinese label; getMsg turns a string code back
 * into its constant.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public enum  CustomsCheckStatusEnum {
    UNCHECKED(0,"未勾选"),
    CHECKED(1,"已勾选"),
    SIGNED_CONFIRMATION(2,"已签名确认"),
    UNCHECKABLE(3,"不可勾选"),
    CHECK(4,"勾选中"),
    CHECK_FAILED(5,"勾选失败"),
    UNCHECK(6,"撤销勾选中"),
    UNCHECK_SUCCESSFULLY(7,"撤销勾选成功"),
    UNCHECK_FAILED(8,"撤销勾选失败"),
    ;

    private final Integer code;
    private final String msg;
    /**
     * Despite its name this returns a constant, not a label. Blank input gives UNCHECKABLE;
     * otherwise Integer.valueOf parses the text, so "7" gives UNCHECK_SUCCESSFULLY, "9" gives
     * null, and "x" throws NumberFormatException.
     */
    public static CustomsCheckStatusEnum getMsg(String code){
        if (StringUtils.isBlank(code)){
            return UNCHECKABLE;
        }
        return Arrays.stream(values()).filter(e -> e.getCode().equals(Integer.valueOf(code))).findFirst().orElse(null);
    }
    public Integer getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }


    CustomsCheckStatusEnum(final Integer code, final String msg) {
        this.code = code;
        this.msg = msg;
    }
}
