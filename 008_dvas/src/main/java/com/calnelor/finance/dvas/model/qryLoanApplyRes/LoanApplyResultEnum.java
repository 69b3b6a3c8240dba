/*
 * Maps loan application status codes ("0" to "5" and "11") to enum constants. Each constant
 * carries its code and a text description, read through two getters.
 */
package com.calnelor.finance.dvas.model.qryLoanApplyRes;

/**
 * @name: LoanApplyResultEnum
 */
public enum LoanApplyResultEnum {
    Entering("1","录入（用不到）"),
    Enterprise_Auditing("2","等待核心企业审核（用不到）"),
    Loan_Success("3","生效（放款成功）"),
    Loan_Settle("4","4.结束（放款成功且已结清）"),
    Loan_QA("5","5.可疑（需要人工介入操作）"),
    /**
     * The state code does not follow declaration order. Here "0" comes after "5", so ordinal()
     * cannot stand in for the code.
     */
    Loan_Fail("0","0.失败（放款失败）"),
    Loan_Processing("11","11业务已受理（处理中）");

    private String state;
    private String desc;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    LoanApplyResultEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }
    /**
     * The no-arg constructor leaves state and desc null. No listed constant uses it.
     */
    LoanApplyResultEnum(){}
}
