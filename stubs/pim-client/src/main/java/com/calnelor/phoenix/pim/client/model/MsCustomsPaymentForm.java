/*
 * Stand-in for the pim (invoice pool) service client's model: one customs payment form (amounts in yuan).
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.math.BigDecimal;

public class MsCustomsPaymentForm {

    private Long groupId;

    private String taxBillNo;

    private String taxNo;

    private String purchaserName;

    private String issuingDate;

    private BigDecimal taxAmount;

    private BigDecimal effectiveTaxAmount;

    private String isCheck;

    private String authUse;

    private String checkTime;

    private String ensureTime;

    private String taxPeriod;

    private String authRemark;

    private String manageStatus;

    private String remark;

    public Long getGroupId() {
        return groupId;
    }

    public String getTaxBillNo() {
        return taxBillNo;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getAuthUse() {
        return authUse;
    }

    public void setAuthUse(String authUse) {
        this.authUse = authUse;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getEnsureTime() {
        return ensureTime;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
