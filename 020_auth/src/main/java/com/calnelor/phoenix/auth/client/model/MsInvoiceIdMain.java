/*
 * Holds a batch selection: the chosen invoice ids and four aggregate amounts stored as Strings.
 * The amounts are set separately from the id list, and nothing here sums them from the invoices.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量选择结果
 */
public class MsInvoiceIdMain {
  /**
   * Despite the singular name, invoiceId is a list of ids. Setting it stores the caller's list
   * itself, not a copy.
   */
  @JsonProperty("invoiceId")
  private List<Long> invoiceId = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  public void setInvoiceId(List<Long> invoiceId) {
    this.invoiceId = invoiceId;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }
}
