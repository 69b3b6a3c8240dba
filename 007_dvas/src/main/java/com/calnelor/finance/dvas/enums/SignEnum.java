/*
 * Holds the loan signing state for signed, stored as 1, with its label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 借款签约状态 (loan_sign.had_sign)
 */
public enum SignEnum {

    HAD_SIGN(1, "已签约");

    private final Integer code;
    private final String desc;

    SignEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
