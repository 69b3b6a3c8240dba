/*
 * Lists the four steps of a claim transfer, with codes 0 to 3 in declared order, so each step's
 * code matches its ordinal.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 债权转让当前步骤(步骤)
 */
public enum MortgageStepEnum {

    INIT(0, "申请转让"), ENTERPRISE_APPROVE(1, "核心企业授权"),
    CAPITAL_APPROVE(2, "资方审核"), LOAN(3, "放款");

    private int step;
    private String desc;

    public int getStep() {
        return step;
    }
    public String getDesc() {
        return desc;
    }

    MortgageStepEnum(final int step, final String desc) {
        this.step = step;
        this.desc = desc;
    }
}
