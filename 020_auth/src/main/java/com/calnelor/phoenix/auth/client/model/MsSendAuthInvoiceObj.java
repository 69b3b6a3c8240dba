/*
 * Describes one invoice in a send-for-selection exchange: its id, code, number, drawn date, amount
 * with tax, tax amount, effective tax amount and a remark. Values are set through void setters,
 * and Jackson writes them under the annotated keys.
 */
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

  /**
   * The drawn date is a plain string, passed through without parsing or format checks.
   */
  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  /**
   * Money values are strings, so this class does no arithmetic and does not compute
   * effectiveTaxAmount from taxAmount.
   */
  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  @JsonProperty("remark")
  private String remark = null;

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
