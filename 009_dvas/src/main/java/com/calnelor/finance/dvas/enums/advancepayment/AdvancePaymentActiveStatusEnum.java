/*
 * Activation state of an advance payment rule as integer status 0, 1 or 2, with getStatus giving
 * the stored code and getDesc its label.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 预付规则生效状态
 */
public enum AdvancePaymentActiveStatusEnum {
    UN_ACTIVE(0, "未生效"),
    ACTIVE(1, "已生效"),
    INVALID(2,"已失效");

    private Integer status;

    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    AdvancePaymentActiveStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    AdvancePaymentActiveStatusEnum() {
    }
}
