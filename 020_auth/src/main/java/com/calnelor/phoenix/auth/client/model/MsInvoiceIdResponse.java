/*
 * Wraps a batch selection result with a status code, message and total for a JSON reply. code and
 * message have fluent and plain setters, total and result have only fluent ones, and no field has
 * a getter.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 批量选择响应
 */
public class MsInvoiceIdResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("total")
  private Integer total = null;

  @JsonProperty("result")
  private MsInvoiceIdMain result = null;

  public MsInvoiceIdResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsInvoiceIdResponse message(String message) {
    this.message = message;
    return this;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * total is independent of the id list in result and is not computed from it.
   */
  public MsInvoiceIdResponse total(Integer total) {
    this.total = total;
    return this;
  }

  public MsInvoiceIdResponse result(MsInvoiceIdMain result) {
    this.result = result;
    return this;
  }
}
