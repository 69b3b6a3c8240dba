/*
 * Enumerates the statuses of a factoring invoice. Each status has its own int code from 0 to 18
 * and a Chinese description. The static lookup turns a stored code back into its description by
 * scanning all constants.
 */
package com.calnelor.finance.dvas.enums;

/**
 * <p>资产管理-融资保理发票-状态</p>
 */
public enum MortgageStatusEnum {
    /**
     * 融资核心企业-待提交
     */
    DRAFT(0,"待提交"),
    /**
     * 核心企业待审批
     */
    ENTERPRISE_AUDITING(1,"待核心企业审批"),

    /**
     * 核心企业审批通过
     */
    ENTERPRISE_AUDITING_PASS(2,"核心企业审批通过"),
    /**
     * 核心企业审批退回
     */
    ENTERPRISE_AUDITING_REJECT(3,"核心企业审批退回"),

    /**
     * 待资方审批
     */
    CAPITAL_AUDITING_PENDING(4, "待资方审批"),
    /**
     * 资方审批通过
     */
    CAPITAL_AUDITING_PASS(5, "资方审批通过"),
    /**
     * 资方审批驳回
     */
    CAPITAL_AUDITING_REJECT(6, "资方审批驳回"),
    /**
     * 部分放款
     */
    PARTIAL_LOAN(7,"部分放款"),
    /**
     * 已放款
     */
    ALREADY_LOAN(8,"已放款"),
    /**
     * 已还款
     */
    REPAYMENT_LOAN(9,"已还款"),

    /**
     * 运营审批通过
     */
    OP_AUDITING_PASS(10,"运营审批通过"),
    /**
     * 运营审批退回
     */
    OP_AUDITING_REJECT(11,"运营审批退回"),

    /**
     * 待签约
     */
    SIGN_CONTRACT(12,"待签约"),
    /**
     * 签约中
     */
    SIGNING(13, "签约中"),
    /**
     * 签约完成
     */
    SIGNED(14, "签约完成"),

    // 下面为扩展 状态

    /**
     * 待运营审批
     */
    PENDING_OP_AUDIT(15, "待运营审批"),

    /**
     * 已过期
     */
    EXPIRE(16, "已过期"),

    /**
     * 还款失败
     */
    REPAYMENT_FAIL(17, "还款失败"),

    /**
     * 部分还款
     */
    REPAYMENT_INCOMPLETE(18, "部分还款");

    /**
     * Numeric code for the status. The lookup compares it with ==, which is exact here because the
     * field is a primitive int.
     */
    private int status;
    private String desc;

    /**
     * Scans values() in declaration order and stops at the first constant whose code matches, so 7
     * returns the description of PARTIAL_LOAN. An unknown code such as 19 or -1 returns the empty
     * string rather than null. A caller therefore gets the same result for a miss as for a blank
     * description.
     */
    public static String getMortgageStatusEnumByCode(int status) {
        String desc = "";
        for (MortgageStatusEnum item : MortgageStatusEnum.values()) {
            if (status == item.getStatus()) {
                desc = item.getDesc();
                break;
            }
        }
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    MortgageStatusEnum(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    MortgageStatusEnum() {}

}
