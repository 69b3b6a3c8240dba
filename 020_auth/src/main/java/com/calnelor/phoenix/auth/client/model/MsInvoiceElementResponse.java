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

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsInvoiceElementResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsInvoiceElementResponse result(MsInvoiceElement result) {
    this.result = result;
    return this;
  }

  public MsInvoiceElement getResult() {
    return result;
  }

  public void setResult(MsInvoiceElement result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsInvoiceElementResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
