/*
 * Describes one customs payment form. It holds a bill number, a tax number, the purchaser, an
 * issuing date, BigDecimal tax and effective tax amounts, and several String status, time and
 * remark fields. It appears as an element of the form lists in the deduction and list-response
 * models.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * 海关缴款书
 */
public class MsCustomsPaymentForm {
  /**
   * taxBillNo is one of the few fields with a getter, so Java code can read it to tell forms
   * apart. MsCustomsPaymentFormSubmit uses the same JSON key for a list of such strings.
   */
  @JsonProperty("taxBillNo")
  private String taxBillNo = null;

  @JsonProperty("taxNo")
  private String taxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  /**
   * Dates and times here are plain Strings with no parsing or format check, so ordering or
   * comparing them depends on whatever text was supplied.
   */
  @JsonProperty("issuingDate")
  private String issuingDate = null;

  /**
   * taxAmount and effectiveTaxAmount are the only numeric fields, and both have a getter and a
   * setter. They are kept as BigDecimal so decimal values are not rounded by binary floating
   * point.
   */
  @JsonProperty("taxAmount")
  private BigDecimal taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  /**
   * authUse, isCheck and manageStatus are Strings here, even though similar codes are Integers in
   * other models of this package.
   */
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

  public String getTaxBillNo() {
    return taxBillNo;
  }

  public void setTaxBillNo(String taxBillNo) {
    this.taxBillNo = taxBillNo;
  }

  public void setTaxNo(String taxNo) {
    this.taxNo = taxNo;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public String getIssuingDate() {
    return issuingDate;
  }

  public void setIssuingDate(String issuingDate) {
    this.issuingDate = issuingDate;
  }

  public BigDecimal getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
  }

  public BigDecimal getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public void setIsCheck(String isCheck) {
    this.isCheck = isCheck;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public void setAuthRemark(String authRemark) {
    this.authRemark = authRemark;
  }

  public void setEnsureTime(String ensureTime) {
    this.ensureTime = ensureTime;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setManageStatus(String manageStatus) {
    this.manageStatus = manageStatus;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order. A form with only taxBillNo set to A1 prints
    // taxBillNo=A1 followed by =null for each remaining field.
    return "MsCustomsPaymentForm{taxBillNo=" + taxBillNo + ", taxNo=" + taxNo + ", purchaserName=" + purchaserName + ", issuingDate=" + issuingDate + ", taxAmount=" + taxAmount + ", effectiveTaxAmount=" + effectiveTaxAmount + ", authUse=" + authUse + ", isCheck=" + isCheck + ", checkTime=" + checkTime + ", authRemark=" + authRemark + ", ensureTime=" + ensureTime + ", taxPeriod=" + taxPeriod + ", manageStatus=" + manageStatus + ", remark=" + remark + "}";
  }
}
