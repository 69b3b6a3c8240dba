/*
 * Carries an inbound lookup key made of invoiceCode and invoiceNo. It has getters only, so Jackson
 * fills both from the JSON body.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发票要素查询
 */
public class MsInvoiceElementRequest {
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }
}
