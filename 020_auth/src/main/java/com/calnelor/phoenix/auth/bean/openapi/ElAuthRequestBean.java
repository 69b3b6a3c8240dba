/*
 * Carries the task, tenant, customer and invoice fields of an EL authentication request; Lombok's
 * generated accessors override the base class's null getters and no-op setters, so code holding an
 * AuthRequestBean reads these values.
 */
package com.calnelor.phoenix.auth.bean.openapi;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ElAuthRequestBean extends AuthRequestBean {
    /**
     * 任务数据主键
     */
    private Long taskId;

    /**
     * 业务流水号
     */
    private String xcode;
    /**
     * 客户号
     */
    private String customerNo;
    /**
     * 租户代码
     */
    private String tenantCode;
    /**
     * 勾选所属期
     */
    private String taxPeriod;
    /**
     * 发票代码
     */
    private String invoiceCode;
    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 有效税额
     */
    private String effectiveTaxAmount;
    /**
     * 用途代码
     */
    private String authUse;
    /**
     * 不抵扣原因
     */
    private String bdkReason;

    /**
     * Sets only the invoice identity; every other field, including the inherited authType, stays
     * null until set.
     */
    public ElAuthRequestBean(String invoiceCode, String invoiceNo) {
        this.invoiceCode = invoiceCode;
        this.invoiceNo = invoiceNo;
    }

    /**
     * Fluent setters return this so calls chain, as in new ElAuthRequestBean(code,
     * no).xcode(x).customerNo(c); taskId and taxPeriod have no fluent form and use the generated
     * setters.
     */
    public ElAuthRequestBean xcode(String xcode) {
        this.xcode = xcode;
        return this;
    }

    public ElAuthRequestBean customerNo(String customerNo) {
        this.customerNo = customerNo;
        return this;
    }

    public ElAuthRequestBean authUse(String authUse) {
        this.authUse = authUse;
        return this;
    }

    public ElAuthRequestBean tenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
        return this;
    }

    public ElAuthRequestBean effectiveTaxAmount(String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
        return this;
    }

    public ElAuthRequestBean bdkReason(String bdkReason) {
        this.bdkReason = bdkReason;
        return this;
    }

}
