/*
 * Maps the two loan payout results to integer status codes and Chinese descriptions.
 */
package com.calnelor.finance.dvas.enums;

public enum ABCLoanStatusEnum {

    FAIL(20, "放款失败"),
    SUCCESS(21, "放款成功")
    ;
    /**
     * Codes start at 20, not 0: failure is 20 and success is 21.
     */
    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    ABCLoanStatusEnum(Integer status,String desc) {
        this.status = status;
        this.desc = desc;
    }
}
