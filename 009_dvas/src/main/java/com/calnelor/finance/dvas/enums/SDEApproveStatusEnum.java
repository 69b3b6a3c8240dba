/*
 * SDE approval result: UN_PASS stores 0 and PASS stores 1, each with a Chinese description
 * returned by getDesc.
 */
package com.calnelor.finance.dvas.enums;

public enum SDEApproveStatusEnum {

    /**
     *  审批拒绝
     */
    UN_PASS(0,"审批拒绝"),

    /**
     *  审批通过
     */
    PASS(1,"审批通过");

    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    SDEApproveStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    SDEApproveStatusEnum() {}
}
