/*
 * Wraps one MsInvoiceElement with a status code and message for a JSON reply. All three are set
 * through fluent methods that return this, as in new MsInvoiceElementResponse().code(c).result(e),
 * and none can be read back from Java.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发票要素响应
 */
public class MsInvoiceElementResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsInvoiceElement result = null;

  public MsInvoiceElementResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsInvoiceElementResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsInvoiceElementResponse result(MsInvoiceElement result) {
    this.result = result;
    return this;
  }
}
