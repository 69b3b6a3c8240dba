/*
 * Maps each loan-application status code returned by the bank to a constant with a readable
 * description. Codes are strings, not ordinals, so "0" means the loan failed and "11" means it was
 * accepted and is still processing.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes;

public enum LoanApplyResultEnum {
    Entering("1","录入（用不到）"),
    Enterprise_Auditing("2","等待核心企业审核（用不到）"),
    Loan_Success("3","生效（放款成功）"),
    Loan_Settle("4","4.结束（放款成功且已结清）"),
    Loan_QA("5","5.可疑（需要人工介入操作）"),
    Loan_Fail("0","0.失败（放款失败）"),
    Loan_Processing("11","11业务已受理（处理中）");
    /**
     * The status code as sent in the reply's Stat element; compare it as a string.
     */
    private String state ;
    private String desc;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    LoanApplyResultEnum(final String state, final String desc) {
        this.state = state;
        this.desc = desc;
    }

    LoanApplyResultEnum() {
    }
}
