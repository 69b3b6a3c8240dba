/*
 * Approval workflow states coded 0 to 3: draft, submitted, passed and rejected, each with a
 * description; no transitions between them are enforced here.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

public enum AdvancePaymentApproveStatusEnum {
    UN_COMMITTED(0, "待提交"),
    SUBMITTED(1, "待审批"),
    PASSED(2, "审核通过"),
    UN_PASSED(3, "审核拒绝");

    private Integer status;

    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    AdvancePaymentApproveStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    AdvancePaymentApproveStatusEnum() {
    }
}
