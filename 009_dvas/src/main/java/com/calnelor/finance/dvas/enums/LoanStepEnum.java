package com.calnelor.finance.dvas.enums;

/**
 * 融资步骤: the first four are the steps shown to the supplier, in this order.
 */
public enum LoanStepEnum {

    APPLY_PRE_CREDIT(0, "申请预授信"),
    APPLY_CREDIT_AMOUNT(1, "申请授信额度"),
    LOAN_SIGN(2, "融资签约"),
    SIGN_COMPLETE(3, "签约完成"),
    LEND_COMPLETE(4, "放款完成"),
    REPAYMENT_COMPLETE(5, "还款完成");

    private Integer code;
    private String name;

    LoanStepEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
