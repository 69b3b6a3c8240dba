/*
 * Serializable holder for one loan repayment record: the contract it belongs to, the amount due
 * split into principal, interest, service fee and penalty interest, rollover and overdue figures,
 * and totals already received. Every field is a String, so amounts, dates and day counts are kept
 * as preformatted text and no arithmetic or validation happens here.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates accessors, equals, hashCode and toString over all fields, so two records with
 * identical strings compare equal; the fixed serialVersionUID keeps the serialized form stable.
 */
@Data
public class RefundResultDto implements Serializable {

    /**
     * Serial
     */
    private static final long serialVersionUID = 779468476281401873L;

    /**
     * 企业名称
     */
    private   String   enterpriseName;

    /**
     * 合同号
     */
    private   String   contractNo;

    /**
     * 还款日期
     */
    private   String   repaymentDate;

    /**
     * 还款总金额
     */
    private   String   lnsRepayAmount;

    /**
     * 本金
     */
    private   String   lnsCurAmt;

    /**
     * 利息
     */
    private   String   lnsCurInt;

    /**
     * 服务费
     */
    private   String   lnsCurFee;

    /**
     * 罚息
     */
    private   String   lnsDefInt;

    /**
     * 还款类型
     */
    private   String   repaymentTypeName;

    /**
     * 展期状态
     */
    private   String   lnsRolloverStatus;

    /**
     * 展期利率
     */
    private   String   lnsRolloverRate;

    /**
     * 展期金额
     */
    private   String   lnsRolloverAmount;

    /**
     * 逾期天数
     */
    private   String   lnsOverdueDays;

    /**
     * 逾期总罚息
     */
    private   String   lnsOverdueAmount;

    /**
     * 已回款总金额
     */
    private   String   lnsPaidAmount;

    /**
     * 已还款本金
     */
    private   String   lnsRecPrin;

    /**
     * 已还款利息
     */
    private   String   lnsRecInt;

    /**
     * 已回款服务费
     */
    private   String   lnsRecFee;

    /**
    * 已回款罚息
    */
    private   String   lnsRecDefInt;

    /**
     * 提前还款违约金
     */
    private   String   prePayPenalty;

    /**
     * 还款状态
     */
    private   String   lnsRepaymentStatus;
}
