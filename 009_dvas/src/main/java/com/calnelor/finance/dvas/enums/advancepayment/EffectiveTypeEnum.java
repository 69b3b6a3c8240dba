/*
 * Activation setting as an integer type: 0 for manual and 1 for automatic, each with a description
 * read through getType and getDesc.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 生效设置
 */
public enum EffectiveTypeEnum {
    MANUAL(0, "手动生效"),
    AUTO(1, "自动生效");

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    EffectiveTypeEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    EffectiveTypeEnum() {
    }
}
