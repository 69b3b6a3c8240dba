/*
 * Holds a reply made of only a code and a message. Both setters return this, so they can be
 * chained.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 金额合计响应(已废弃)
 */
public class MsInvoiceTotalAmountResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  public MsInvoiceTotalAmountResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsInvoiceTotalAmountResponse message(String message) {
    this.message = message;
    return this;
  }
}
