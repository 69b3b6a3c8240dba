/*
 * Carries only a status code and message for a JSON reply. Each is set through a fluent method
 * that returns this, and there are no getters.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 按状态计数响应(已废弃)
 */
public class MsInvoiceAuthStatusCountResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  public MsInvoiceAuthStatusCountResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsInvoiceAuthStatusCountResponse message(String message) {
    this.message = message;
    return this;
  }
}
