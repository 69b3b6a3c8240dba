/*
 * Describes one invoice in an import result: id, code, number, BigDecimal tax amount, date, tax
 * period, authUse and two reason texts. It has no getters, so its values leave only through JSON
 * serialization of the annotated fields.
 */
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

  /**
   * The fluent methods return this, so a caller can chain new
   * MsImportAuthInvoiceObj().invoiceId(1L).invoiceNo("n").taxAmount(BigDecimal.ONE) in one
   * expression.
   */
  public MsImportAuthInvoiceObj invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public MsImportAuthInvoiceObj invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public MsImportAuthInvoiceObj invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public MsImportAuthInvoiceObj taxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public MsImportAuthInvoiceObj paperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
    return this;
  }

  /**
   * taxPeriod and authUse have only plain void setters. They cannot be part of a fluent chain and
   * must be set in separate statements.
   */
  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public MsImportAuthInvoiceObj bdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
    return this;
  }

  /**
   * bdkReason and reasons each have both a fluent and a plain setter that write the same field, so
   * whichever call runs last decides the value.
   */
  public void setBdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
  }

  public MsImportAuthInvoiceObj reasons(String reasons) {
    this.reasons = reasons;
    return this;
  }

  public void setReasons(String reasons) {
    this.reasons = reasons;
  }
}
