/*
 * Integer codes 0 and 1 for two transaction document kinds, each with a description, read through
 * getType and getDesc.
 */
package com.calnelor.finance.dvas.enums;

public enum TransTypeEnum {
    SETTLEMENT(0, "结算单"),
    PAYMENT_APPLY(1, "付款申请单"),
    ;

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    TransTypeEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    TransTypeEnum() {
    }
}
