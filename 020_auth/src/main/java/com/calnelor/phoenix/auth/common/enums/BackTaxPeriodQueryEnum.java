/*
 * Tells a query on the current period, type 1, from one on historical periods, type 2, and gives
 * each a Chinese remark.
 */
package com.calnelor.phoenix.auth.common.enums;

public enum   BackTaxPeriodQueryEnum {
    CURRENT(1, "当前所属期"),
    OLD(2, "历史所属期");

    private final Integer type;

    private final String remark;

    BackTaxPeriodQueryEnum(Integer type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    public Integer type() {
        return this.type;
    }

    public String remark() {
        return this.remark;
    }
}
