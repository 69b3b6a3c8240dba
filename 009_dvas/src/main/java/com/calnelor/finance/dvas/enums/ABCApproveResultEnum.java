/*
 * Maps the two approval outcomes to integer status codes and Chinese descriptions, with no lookup
 * from code back to constant.
 */
package com.calnelor.finance.dvas.enums;

public enum ABCApproveResultEnum {

    REJECT(0, "审核拒绝"),
    SUCCESS(1, "审批通过")

    ;
    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    ABCApproveResultEnum(Integer status,String desc) {
        this.status = status;
        this.desc = desc;
    }
}
