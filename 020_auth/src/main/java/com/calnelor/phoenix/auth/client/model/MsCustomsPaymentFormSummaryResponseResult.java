/*
 * Holds totals across tax-number groups: summed check, send and unsendable counts, a total amount
 * and the per-group list. Callers set the sums directly; nothing here adds up the list entries.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 缴款书勾选汇总
 */
public class MsCustomsPaymentFormSummaryResponseResult {
  @JsonProperty("checkCountSum")
  private Integer checkCountSum = null;

  @JsonProperty("sendCountSum")
  private Integer sendCountSum = null;

  @JsonProperty("unsendableCountSum")
  private Integer unsendableCountSum = null;

  /**
   * totalAmount is a String, unlike the BigDecimal amounts in the list entries, so whoever sets it
   * fixes its formatting and rounding.
   */
  @JsonProperty("totalAmount")
  private String totalAmount = null;

  @JsonProperty("list")
  private List<MsCustomsDeductionRequestObj> list = null;

  public void setCheckCountSum(Integer checkCountSum) {
    this.checkCountSum = checkCountSum;
  }

  public void setSendCountSum(Integer sendCountSum) {
    this.sendCountSum = sendCountSum;
  }

  public void setUnsendableCountSum(Integer unsendableCountSum) {
    this.unsendableCountSum = unsendableCountSum;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list appear in the
   * output.
   */
  public void setList(List<MsCustomsDeductionRequestObj> list) {
    this.list = list;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormSummaryResponseResult{checkCountSum=" + checkCountSum + ", sendCountSum=" + sendCountSum + ", unsendableCountSum=" + unsendableCountSum + ", totalAmount=" + totalAmount + ", list=" + list + "}";
  }
}
