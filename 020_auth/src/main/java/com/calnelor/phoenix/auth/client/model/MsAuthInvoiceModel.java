/*
 * Describes one invoice chosen in a selection request; Jackson reads it from JSON into the
 * annotated fields, and code reads it only through getters.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选发票
 */
public class MsAuthInvoiceModel {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * Held as a string here, while MsAuthInvoiceRequest carries authUse as an Integer.
   */
  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("bdkReason")
  private String bdkReason = null;

  public Long getInvoiceId() {
    return invoiceId;
  }

  public String getAuthUse() {
    return authUse;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public String getBdkReason() {
    return bdkReason;
  }
}
