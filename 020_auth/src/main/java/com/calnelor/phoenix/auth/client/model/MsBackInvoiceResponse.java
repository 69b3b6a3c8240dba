/*
 * Response envelope for a paged drawback invoice list. The code and message can be set either
 * fluently, returning this, or through void setters, while total and result have setters only.
 * Jackson serialises the annotated fields, since there are no getters.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 退税勾选发票列表响应
 */
public class MsBackInvoiceResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("total")
  private Integer total = null;

  @JsonProperty("result")
  private List<MsBackAuthInvoice> result = null;

  public MsBackInvoiceResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsBackInvoiceResponse message(String message) {
    this.message = message;
    return this;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  public void setResult(List<MsBackAuthInvoice> result) {
    this.result = result;
  }
}
