package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发送勾选发票
 */
public class MsSendAuthInvoiceObj {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  @JsonProperty("remark")
  private String remark = null;

  public MsSendAuthInvoiceObj invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public MsSendAuthInvoiceObj invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsSendAuthInvoiceObj invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsSendAuthInvoiceObj paperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
    return this;
  }

  public String getPaperDrewDate() {
    return paperDrewDate;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public MsSendAuthInvoiceObj amountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public MsSendAuthInvoiceObj taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsSendAuthInvoiceObj effectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public String getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public MsSendAuthInvoiceObj remark(String remark) {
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
    return "MsSendAuthInvoiceObj{invoiceId=" + invoiceId + ", invoiceCode=" + invoiceCode + ", invoiceNo=" + invoiceNo + ", paperDrewDate=" + paperDrewDate + ", amountWithTax=" + amountWithTax + ", taxAmount=" + taxAmount + ", effectiveTaxAmount=" + effectiveTaxAmount + ", remark=" + remark + "}";
  }
}
