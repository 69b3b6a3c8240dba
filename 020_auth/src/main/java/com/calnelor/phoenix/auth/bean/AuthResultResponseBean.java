/*
 * Lombok data bean for one invoice's authentication result: invoice identity, buyer and seller tax
 * numbers, amounts, dates, period, type, use and error code.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

@Data
public class AuthResultResponseBean {
    /**
     * 发票号码
     */
    private String invoiceNo;
    /**
     * 发票代码
     */
    private String invoiceCode;
    /**
     * 购方税号
     */
    private String purchaserTaxNo;
    /**
     * 销方税号
     */
    private String sellerTaxNo;
    /**
     * 认证时间
     */
    private String authTime;
    /**
     * 认证结果
     */
    private String authResult;
    /**
     * 认证备注
     */
    private String authRemark;
    /**
     * 金额
     */
    private String amountWithoutTax;
    /**
     * 税额
     */
    private String taxAmount;
    /**
     * 开票日期
     */
    private String paperDrewDate;
    /**
     * 税款所属期
     */
    private String taxDeclarationPeriod;
    /**
     * 认证类型
     */
    private String authType;
    /**
     * 认证用途
     */
    private String authUse;
    /**
     * 有效税额
     */
    private String effectiveTaxAmount;
    /**
     * 错误码
     */
    private String errorCode;

}
