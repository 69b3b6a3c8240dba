/*
 * Sums of the amounts without tax, of the tax and of the amounts with tax, carried as strings;
 * each stays null until set.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 金额汇总
 */
public class MsAmountAggregation {
  @JsonProperty("amountWithoutTaxSum")
  private String amountWithoutTaxSum = null;

  @JsonProperty("taxAmountSum")
  private String taxAmountSum = null;

  @JsonProperty("amountWithTaxSum")
  private String amountWithTaxSum = null;

  public void setAmountWithoutTaxSum(String amountWithoutTaxSum) {
    this.amountWithoutTaxSum = amountWithoutTaxSum;
  }

  public void setTaxAmountSum(String taxAmountSum) {
    this.taxAmountSum = taxAmountSum;
  }

  public void setAmountWithTaxSum(String amountWithTaxSum) {
    this.amountWithTaxSum = amountWithTaxSum;
  }
}
