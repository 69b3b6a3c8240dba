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

  @JsonProperty("totalAmount")
  private String totalAmount = null;

  @JsonProperty("list")
  private List<MsCustomsDeductionRequestObj> list = null;

  public MsCustomsPaymentFormSummaryResponseResult checkCountSum(Integer checkCountSum) {
    this.checkCountSum = checkCountSum;
    return this;
  }

  public Integer getCheckCountSum() {
    return checkCountSum;
  }

  public void setCheckCountSum(Integer checkCountSum) {
    this.checkCountSum = checkCountSum;
  }

  public MsCustomsPaymentFormSummaryResponseResult sendCountSum(Integer sendCountSum) {
    this.sendCountSum = sendCountSum;
    return this;
  }

  public Integer getSendCountSum() {
    return sendCountSum;
  }

  public void setSendCountSum(Integer sendCountSum) {
    this.sendCountSum = sendCountSum;
  }

  public MsCustomsPaymentFormSummaryResponseResult unsendableCountSum(Integer unsendableCountSum) {
    this.unsendableCountSum = unsendableCountSum;
    return this;
  }

  public Integer getUnsendableCountSum() {
    return unsendableCountSum;
  }

  public void setUnsendableCountSum(Integer unsendableCountSum) {
    this.unsendableCountSum = unsendableCountSum;
  }

  public MsCustomsPaymentFormSummaryResponseResult totalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  public MsCustomsPaymentFormSummaryResponseResult list(List<MsCustomsDeductionRequestObj> list) {
    this.list = list;
    return this;
  }

  public List<MsCustomsDeductionRequestObj> getList() {
    return list;
  }

  public void setList(List<MsCustomsDeductionRequestObj> list) {
    this.list = list;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormSummaryResponseResult{checkCountSum=" + checkCountSum + ", sendCountSum=" + sendCountSum + ", unsendableCountSum=" + unsendableCountSum + ", totalAmount=" + totalAmount + ", list=" + list + "}";
  }
}
