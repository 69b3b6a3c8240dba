/*
 * Stand-in for the pim (invoice pool) service client's model: the check (auth) result to store on invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

/**
 * Holds the check result to store on the invoices listed in invoiceIds, along with the requesting
 * user, time and remark. Each accessor only reads or writes its own field, with no checks or
 * defaults.
 */
public class MsPimInvoiceAuthRequest {

    private List<Long> invoiceIds;

    private Integer authStatus;

    private Integer authStyle;

    private Integer authUse;

    private String authTaxPeriod;

    private String bdkReason;

    private Long authRequestUserId;

    private String authRequestUserName;

    private Long authRequestTime;

    private String authRemark;

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getAuthStyle() {
        return authStyle;
    }

    public void setAuthStyle(Integer authStyle) {
        this.authStyle = authStyle;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public void setAuthUse(Integer authUse) {
        this.authUse = authUse;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public String getBdkReason() {
        return bdkReason;
    }

    public void setBdkReason(String bdkReason) {
        this.bdkReason = bdkReason;
    }

    public Long getAuthRequestUserId() {
        return authRequestUserId;
    }

    public void setAuthRequestUserId(Long authRequestUserId) {
        this.authRequestUserId = authRequestUserId;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public void setAuthRequestUserName(String authRequestUserName) {
        this.authRequestUserName = authRequestUserName;
    }

    public Long getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Long authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }
}
