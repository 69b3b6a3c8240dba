/*
 * Carries one credit audit result as plain string fields plus a list of Sign entries, with Lombok
 * generating the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.api.creditease.auditcredit;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Amounts and dates stay strings, so no parsing or range check happens here; signList stays null
 * until set, and equals compares it too.
 */
@Data
public class AuditCreditInfo implements Serializable {
    /**
     * Changing this value breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = -6929690938184584640L;
    /**
     * 信用编码
     */
    private String socialCreditCode;
    /**
     * 授信状态
     */
    private String status;
    /**
     * 驳回原因
     */
    private String rejectMsg;
    /**
     * 授信申请单号
     */
    private String creditApplayNO;
    /**
     * 授信批复额度
     */
    private String approveAmout;
    /**
     * 额度起始日
     */
    private String amountStartDate;
    /**
     * 额度失效日
     */
    private String amountEndDate;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 期限
     */
    private String duration;
    /**
     * 还款方式
     */
    private String repaymentType;
    /**
     * 协议签署列表
     */
    private List<Sign> signList;
}
