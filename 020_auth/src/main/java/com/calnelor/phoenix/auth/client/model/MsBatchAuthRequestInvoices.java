/*
 * Describes one invoice in a batch selection by its number and code, with the tax period and
 * effective tax amount to apply. It is read from JSON and exposed only through getters.
 */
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

  /**
   * Kept as a string, so the decimal text arrives unrounded; nothing here parses or checks it.
   */
  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  @JsonProperty("ext1")
  private String ext1 = null;

  @JsonProperty("ext2")
  private String ext2 = null;

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public String getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public String getExt1() {
    return ext1;
  }

  public String getExt2() {
    return ext2;
  }
}
