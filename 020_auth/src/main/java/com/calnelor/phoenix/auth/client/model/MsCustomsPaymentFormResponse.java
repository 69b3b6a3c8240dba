/*
 * Wraps a list of customs payment forms for a JSON reply, together with a status code, a message
 * and a total. total is set on its own and is not computed from the size of result.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 缴款书列表响应
 */
public class MsCustomsPaymentFormResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("total")
  private Integer total = null;

  @JsonProperty("result")
  private List<MsCustomsPaymentForm> result = null;

  /**
   * code and message have setters only, so Java code can fill them but cannot read them back.
   */
  public void setCode(Integer code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  /**
   * Returns the stored list as is; it is null until a list is set.
   */
  public List<MsCustomsPaymentForm> getResult() {
    return result;
  }

  public void setResult(List<MsCustomsPaymentForm> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormResponse{code=" + code + ", message=" + message + ", total=" + total + ", result=" + result + "}";
  }
}
