/*
 * Codes six account roles, "1" to "6", with Chinese labels: loan disbursement, principal
 * repayment, interest repayment, entrusted payment, supervision and collection accounts.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum ShBankCardEnum {

    LOAN_ACCOUNT("1", "放款账户"),
    REPAYMENT_CAPITAL_ACCOUNT("2", "本金还款账户"),
    REPAYMENT_INTEREST_ACCOUNT("3", "利息还款账户"),
    PAY_ACCOUNT("4", "受托支付账户"),
    SUPERVISE_ACCOUNT("5", "监管账号"),
    GATHERING_ACCOUNT("6", "收款帐号"),

    ;

    /**
     * The code is a String, so compare it with equals rather than as a number.
     */
    private String code;

    private String desc;

    ShBankCardEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }


}
