/*
 * Stand-in for the pim (invoice pool) service client's model: the check state of one invoice as synced to the pool.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

/**
 * Holds one invoice's code, number, parties, amounts and auth state as plain fields behind getters
 * and setters, with no checks or conversion. Amounts are kept as text, so nothing here parses or
 * rounds them. status is the one exception: it is set only through the chaining status(...)
 * method, which returns this, and it has no setStatus. Tools that copy or bind properties through
 * setters, such as Spring's BeanUtils, therefore leave status unset.
 */
public class MsPimInvoiceSyncAuthMain {

    private String invoiceCode;

    private String invoiceNo;

    private String invoiceType;

    private String paperDrewDate;

    private Integer status;

    private String remark;

    private String sellerTaxNo;

    private String sellerName;

    private Long purchaserGroupId;

    private Long purchaserOrgId;

    private Long purchaserCompanyId;

    private String purchaserTaxNo;

    private String purchaserName;

    private String amountWithTax;

    private String taxAmount;

    private String amountWithoutTax;

    private String effectiveTaxAmount;

    private Long taxInvoiceId;

    private Integer redStatus;

    private Integer specialInvoiceFlag;

    private Integer authStatus;

    private Integer authStyle;

    private Integer authUse;

    private String authBussiDate;

    private String authTaxPeriod;

    private Integer authSyncStatus;

    private Long authSyncTime;

    private Long authRequestTime;

    private Long authResponseTime;

    private Long authRequestUserId;

    private String authRequestUserName;

    private String authRemark;

    private String bdkReason;

    private Long checkTime;

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public MsPimInvoiceSyncAuthMain status(Integer status) {
        this.status = status;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(String amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(String amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    public void setTaxInvoiceId(Long taxInvoiceId) {
        this.taxInvoiceId = taxInvoiceId;
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(Integer redStatus) {
        this.redStatus = redStatus;
    }

    public Integer getSpecialInvoiceFlag() {
        return specialInvoiceFlag;
    }

    public void setSpecialInvoiceFlag(Integer specialInvoiceFlag) {
        this.specialInvoiceFlag = specialInvoiceFlag;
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

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public void setAuthBussiDate(String authBussiDate) {
        this.authBussiDate = authBussiDate;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public Integer getAuthSyncStatus() {
        return authSyncStatus;
    }

    public void setAuthSyncStatus(Integer authSyncStatus) {
        this.authSyncStatus = authSyncStatus;
    }

    public Long getAuthSyncTime() {
        return authSyncTime;
    }

    public void setAuthSyncTime(Long authSyncTime) {
        this.authSyncTime = authSyncTime;
    }

    public Long getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Long authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public Long getAuthResponseTime() {
        return authResponseTime;
    }

    public void setAuthResponseTime(Long authResponseTime) {
        this.authResponseTime = authResponseTime;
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

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public String getBdkReason() {
        return bdkReason;
    }

    public void setBdkReason(String bdkReason) {
        this.bdkReason = bdkReason;
    }

    public Long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }
}
