/*
 * Holds the repayment-plan status for not yet repaid, stored as 0, with its label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 还款计划状态 (refund_plan.status)
 */
public enum RefundPlanStatusEnum {

    NO_REPAYMENT(0, "未还款");

    private final Integer code;
    private final String desc;

    RefundPlanStatusEnum(Integer code, String desc) {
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
