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

  @JsonProperty("isSuccess")
  private Boolean isSuccess = null;

  @JsonProperty("remark")
  private String remark = null;

  public MsBatchAuthResultItem invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsBatchAuthResultItem invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsBatchAuthResultItem isSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
    return this;
  }

  public Boolean getIsSuccess() {
    return isSuccess;
  }

  public void setIsSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  public MsBatchAuthResultItem remark(String remark) {
    this.remark = remark;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  @Override
  public String toString() {
    return "MsBatchAuthResultItem{invoiceNo=" + invoiceNo + ", invoiceCode=" + invoiceCode + ", isSuccess=" + isSuccess + ", remark=" + remark + "}";
  }
}
