/*
 * Maps each loan-release record state to an int code from 0 to 3 with a Chinese label; getState
 * returns the stored code, not the ordinal.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 抵质押放款流水表状态（state）
 */
public enum MortgageLoanRecordEnum {

    Loan_Wait(0, "待放款"),Loan_Applying(1, "申请中"),
    Loan_Success(2, "放款成功"),Loan_Fail(3, "放款失败");

    private int state;
    private String desc;

    public int getState() {
        return state;
    }
    public String getDesc() {
        return desc;
    }

    MortgageLoanRecordEnum(final int state, final String desc) {
        this.state = state;
        this.desc = desc;
    }
}
