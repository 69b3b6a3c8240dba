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

  public MsAmountAggregation amountWithoutTaxSum(String amountWithoutTaxSum) {
    this.amountWithoutTaxSum = amountWithoutTaxSum;
    return this;
  }

  public String getAmountWithoutTaxSum() {
    return amountWithoutTaxSum;
  }

  public void setAmountWithoutTaxSum(String amountWithoutTaxSum) {
    this.amountWithoutTaxSum = amountWithoutTaxSum;
  }

  public MsAmountAggregation taxAmountSum(String taxAmountSum) {
    this.taxAmountSum = taxAmountSum;
    return this;
  }

  public String getTaxAmountSum() {
    return taxAmountSum;
  }

  public void setTaxAmountSum(String taxAmountSum) {
    this.taxAmountSum = taxAmountSum;
  }

  public MsAmountAggregation amountWithTaxSum(String amountWithTaxSum) {
    this.amountWithTaxSum = amountWithTaxSum;
    return this;
  }

  public String getAmountWithTaxSum() {
    return amountWithTaxSum;
  }

  public void setAmountWithTaxSum(String amountWithTaxSum) {
    this.amountWithTaxSum = amountWithTaxSum;
  }

  @Override
  public String toString() {
    return "MsAmountAggregation{amountWithoutTaxSum=" + amountWithoutTaxSum + ", taxAmountSum=" + taxAmountSum + ", amountWithTaxSum=" + amountWithTaxSum + "}";
  }
}
