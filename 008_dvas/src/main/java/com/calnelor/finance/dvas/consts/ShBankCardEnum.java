/*
 * Roles a bank account can play in lending. Each role has a one-character code and a Chinese
 * description, and repayment is split into separate principal and interest accounts.
 */
package com.calnelor.finance.dvas.consts;

public enum ShBankCardEnum {
    /**
     * 放款账户
     * */
    LOAN_ACCOUNT("1", "放款账户"),
    /**
     * 本金还款账户
     * */
    REPAYMENT_CAPITAL_ACCOUNT("2", "本金还款账户"),
    /**
     * 利息还款账户
     * */
    REPAYMENT_INTEREST_ACCOUNT("3", "利息还款账户"),
    /**
     * 受托支付账户
     * */
    PAY_ACCOUNT("4","受托支付账户"),
    /**
     * 监管账号
     * */
    SUPERVISE_ACCOUNT("5","监管账号"),
    /**
     * 收款帐号
     * */
    GATHERING_ACCOUNT("6","收款帐号");

    /**
     * Codes run from 1 to 6 in declaration order, so code equals ordinal() plus one. getCode reads
     * the stored string, so reordering constants would not change any code.
     */
    private String code;
    private String desc;

    ShBankCardEnum(String code, String desc){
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
