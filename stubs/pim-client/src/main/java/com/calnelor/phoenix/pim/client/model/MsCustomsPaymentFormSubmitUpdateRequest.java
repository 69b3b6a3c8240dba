/*
 * Stand-in for the pim (invoice pool) service client's model: a change of customs payment forms named by bill number.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.math.BigDecimal;
import java.util.List;

public class MsCustomsPaymentFormSubmitUpdateRequest {

    private List<String> taxBillNo;

    private String isCheck;

    private String authUse;

    private String taxPeriod;

    private String checkTime;

    private BigDecimal effectiveTaxAmount;

    private String authRemark;

    private Long authUserId;

    private String authUserName;

    private Long authRequestTime;

    public List<String> getTaxBillNo() {
        return taxBillNo;
    }

    public void setTaxBillNo(List<String> taxBillNo) {
        this.taxBillNo = taxBillNo;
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

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public Long getAuthUserId() {
        return authUserId;
    }

    public void setAuthUserId(Long authUserId) {
        this.authUserId = authUserId;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }

    public Long getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Long authRequestTime) {
        this.authRequestTime = authRequestTime;
    }
}
