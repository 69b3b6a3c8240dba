package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选发票
 */
public class MsAuthInvoiceModel {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("bdkReason")
  private String bdkReason = null;

  public MsAuthInvoiceModel invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public MsAuthInvoiceModel authUse(String authUse) {
    this.authUse = authUse;
    return this;
  }

  public String getAuthUse() {
    return authUse;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public MsAuthInvoiceModel taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsAuthInvoiceModel bdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
    return this;
  }

  public String getBdkReason() {
    return bdkReason;
  }

  public void setBdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
  }

  @Override
  public String toString() {
    return "MsAuthInvoiceModel{invoiceId=" + invoiceId + ", authUse=" + authUse + ", taxPeriod=" + taxPeriod + ", bdkReason=" + bdkReason + "}";
  }
}
