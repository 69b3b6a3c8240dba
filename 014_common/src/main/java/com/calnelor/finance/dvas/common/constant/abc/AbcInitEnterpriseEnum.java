/*
 * Numbers the four stages of a customer onboarding request to the bank: sent, send failed,
 * approved and rejected. Each stage pairs an integer status with a Chinese description.
 */
package com.calnelor.finance.dvas.common.constant.abc;

public enum  AbcInitEnterpriseEnum {

    SEND_SUCCESS(1, "请求农行成功"),
    SEND_FAIL(2, "请求农行失败"),
    APPLY_SUCCESS(3, "农行审批通过"),
    APPLY_FAIL(4, "农行审批拒绝");

    private Integer status;

    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    AbcInitEnterpriseEnum(final Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
