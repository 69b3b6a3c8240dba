/*
 * Maps repayment results to integer codes with Chinese descriptions: failed, fully repaid, or
 * partly repaid.
 */
package com.calnelor.finance.dvas.enums;

public enum ABCRepaymentStatusEnum {

    FAIL(0, "还款失败"),
    SUCCESS(1, "还款成功"),
    /**
     * Partial repayment is a third state, code 2, apart from both success and failure.
     */
    INCOMPLETE(2, "部分还款")

    ;
    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    ABCRepaymentStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
