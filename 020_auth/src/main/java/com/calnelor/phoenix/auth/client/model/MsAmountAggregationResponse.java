package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 金额汇总响应
 */
public class MsAmountAggregationResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsAmountAggregation result = null;

  public MsAmountAggregationResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAmountAggregationResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAmountAggregationResponse result(MsAmountAggregation result) {
    this.result = result;
    return this;
  }

  public MsAmountAggregation getResult() {
    return result;
  }

  public void setResult(MsAmountAggregation result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsAmountAggregationResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
