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

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsInvoiceIdResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsInvoiceIdResponse total(Integer total) {
    this.total = total;
    return this;
  }

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  public MsInvoiceIdResponse result(MsInvoiceIdMain result) {
    this.result = result;
    return this;
  }

  public MsInvoiceIdMain getResult() {
    return result;
  }

  public void setResult(MsInvoiceIdMain result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsInvoiceIdResponse{code=" + code + ", message=" + message + ", total=" + total + ", result=" + result + "}";
  }
}
