/*
 * Maps transaction debit and credit to the one-letter codes D and C, plus Chinese labels.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 交易流水借贷标识
 */
public enum DebitCreditFlagEnum {

    DEBIT("D", "借"),
    CREDIT("C", "贷");

    private final String code;
    private final String desc;

    DebitCreditFlagEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
