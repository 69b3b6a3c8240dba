package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 批量勾选发票
 */
public class MsBatchAuthRequestInvoices {
  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  @JsonProperty("ext1")
  private String ext1 = null;

  @JsonProperty("ext2")
  private String ext2 = null;

  public MsBatchAuthRequestInvoices invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsBatchAuthRequestInvoices invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsBatchAuthRequestInvoices taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsBatchAuthRequestInvoices effectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public String getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public MsBatchAuthRequestInvoices ext1(String ext1) {
    this.ext1 = ext1;
    return this;
  }

  public String getExt1() {
    return ext1;
  }

  public void setExt1(String ext1) {
    this.ext1 = ext1;
  }

  public MsBatchAuthRequestInvoices ext2(String ext2) {
    this.ext2 = ext2;
    return this;
  }

  public String getExt2() {
    return ext2;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }

  @Override
  public String toString() {
    return "MsBatchAuthRequestInvoices{invoiceNo=" + invoiceNo + ", invoiceCode=" + invoiceCode + ", taxPeriod=" + taxPeriod + ", effectiveTaxAmount=" + effectiveTaxAmount + ", ext1=" + ext1 + ", ext2=" + ext2 + "}";
  }
}
