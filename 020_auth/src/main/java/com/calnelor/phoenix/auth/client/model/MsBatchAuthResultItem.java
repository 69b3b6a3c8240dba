/*
 * Reports the outcome for one invoice of a batch selection, keyed by invoice number and code. Its
 * fields are set through chaining methods that return this.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 批量勾选单张结果
 */
public class MsBatchAuthResultItem {
  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  /**
   * A Boolean wrapper, so an unset outcome stays null. getIsSuccess maps to the same isSuccess key
   * under Jackson's naming, so the value is written only once.
   */
  @JsonProperty("isSuccess")
  private Boolean isSuccess = null;

  @JsonProperty("remark")
  private String remark = null;

  public MsBatchAuthResultItem invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public MsBatchAuthResultItem invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public MsBatchAuthResultItem isSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
    return this;
  }

  public Boolean getIsSuccess() {
    return isSuccess;
  }

  public MsBatchAuthResultItem remark(String remark) {
    this.remark = remark;
    return this;
  }
}
