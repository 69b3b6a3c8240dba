/*
 * Shareholder kinds keyed by an Integer type, 1 for NATURE_PERSON and 2 for ENTERPRISE, each with
 * a Chinese description read through getDesc.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 股东类型枚举
 */
public enum ShareholderTypeEnum {

    /**
     * 自然人
     */
    NATURE_PERSON(1,"自然人"),

    /**
     * 企业
     */
    ENTERPRISE(2,"企业");

    private Integer type;
    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    ShareholderTypeEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    ShareholderTypeEnum() {}

}
