package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * 海关缴款书
 */
public class MsCustomsPaymentForm {
  @JsonProperty("taxBillNo")
  private String taxBillNo = null;

  @JsonProperty("taxNo")
  private String taxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("issuingDate")
  private String issuingDate = null;

  @JsonProperty("taxAmount")
  private BigDecimal taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("isCheck")
  private String isCheck = null;

  @JsonProperty("checkTime")
  private String checkTime = null;

  @JsonProperty("authRemark")
  private String authRemark = null;

  @JsonProperty("ensureTime")
  private String ensureTime = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("manageStatus")
  private String manageStatus = null;

  @JsonProperty("remark")
  private String remark = null;

  public MsCustomsPaymentForm taxBillNo(String taxBillNo) {
    this.taxBillNo = taxBillNo;
    return this;
  }

  public String getTaxBillNo() {
    return taxBillNo;
  }

  public void setTaxBillNo(String taxBillNo) {
    this.taxBillNo = taxBillNo;
  }

  public MsCustomsPaymentForm taxNo(String taxNo) {
    this.taxNo = taxNo;
    return this;
  }

  public String getTaxNo() {
    return taxNo;
  }

  public void setTaxNo(String taxNo) {
    this.taxNo = taxNo;
  }

  public MsCustomsPaymentForm purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public MsCustomsPaymentForm issuingDate(String issuingDate) {
    this.issuingDate = issuingDate;
    return this;
  }

  public String getIssuingDate() {
    return issuingDate;
  }

  public void setIssuingDate(String issuingDate) {
    this.issuingDate = issuingDate;
  }

  public MsCustomsPaymentForm taxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public BigDecimal getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsCustomsPaymentForm effectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public BigDecimal getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public MsCustomsPaymentForm authUse(String authUse) {
    this.authUse = authUse;
    return this;
  }

  public String getAuthUse() {
    return authUse;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public MsCustomsPaymentForm isCheck(String isCheck) {
    this.isCheck = isCheck;
    return this;
  }

  public String getIsCheck() {
    return isCheck;
  }

  public void setIsCheck(String isCheck) {
    this.isCheck = isCheck;
  }

  public MsCustomsPaymentForm checkTime(String checkTime) {
    this.checkTime = checkTime;
    return this;
  }

  public String getCheckTime() {
    return checkTime;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public MsCustomsPaymentForm authRemark(String authRemark) {
    this.authRemark = authRemark;
    return this;
  }

  public String getAuthRemark() {
    return authRemark;
  }

  public void setAuthRemark(String authRemark) {
    this.authRemark = authRemark;
  }

  public MsCustomsPaymentForm ensureTime(String ensureTime) {
    this.ensureTime = ensureTime;
    return this;
  }

  public String getEnsureTime() {
    return ensureTime;
  }

  public void setEnsureTime(String ensureTime) {
    this.ensureTime = ensureTime;
  }

  public MsCustomsPaymentForm taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsCustomsPaymentForm manageStatus(String manageStatus) {
    this.manageStatus = manageStatus;
    return this;
  }

  public String getManageStatus() {
    return manageStatus;
  }

  public void setManageStatus(String manageStatus) {
    this.manageStatus = manageStatus;
  }

  public MsCustomsPaymentForm remark(String remark) {
    this.remark = remark;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentForm{taxBillNo=" + taxBillNo + ", taxNo=" + taxNo + ", purchaserName=" + purchaserName + ", issuingDate=" + issuingDate + ", taxAmount=" + taxAmount + ", effectiveTaxAmount=" + effectiveTaxAmount + ", authUse=" + authUse + ", isCheck=" + isCheck + ", checkTime=" + checkTime + ", authRemark=" + authRemark + ", ensureTime=" + ensureTime + ", taxPeriod=" + taxPeriod + ", manageStatus=" + manageStatus + ", remark=" + remark + "}";
  }
}
