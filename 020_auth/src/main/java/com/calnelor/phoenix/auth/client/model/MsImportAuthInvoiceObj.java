package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * 导入勾选发票
 */
public class MsImportAuthInvoiceObj {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("taxAmount")
  private BigDecimal taxAmount = null;

  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("bdkReason")
  private String bdkReason = null;

  @JsonProperty("reasons")
  private String reasons = null;

  public MsImportAuthInvoiceObj invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public MsImportAuthInvoiceObj invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsImportAuthInvoiceObj invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsImportAuthInvoiceObj taxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public BigDecimal getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsImportAuthInvoiceObj paperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
    return this;
  }

  public String getPaperDrewDate() {
    return paperDrewDate;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public MsImportAuthInvoiceObj taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsImportAuthInvoiceObj authUse(String authUse) {
    this.authUse = authUse;
    return this;
  }

  public String getAuthUse() {
    return authUse;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public MsImportAuthInvoiceObj bdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
    return this;
  }

  public String getBdkReason() {
    return bdkReason;
  }

  public void setBdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
  }

  public MsImportAuthInvoiceObj reasons(String reasons) {
    this.reasons = reasons;
    return this;
  }

  public String getReasons() {
    return reasons;
  }

  public void setReasons(String reasons) {
    this.reasons = reasons;
  }

  @Override
  public String toString() {
    return "MsImportAuthInvoiceObj{invoiceId=" + invoiceId + ", invoiceCode=" + invoiceCode + ", invoiceNo=" + invoiceNo + ", taxAmount=" + taxAmount + ", paperDrewDate=" + paperDrewDate + ", taxPeriod=" + taxPeriod + ", authUse=" + authUse + ", bdkReason=" + bdkReason + ", reasons=" + reasons + "}";
  }
}
