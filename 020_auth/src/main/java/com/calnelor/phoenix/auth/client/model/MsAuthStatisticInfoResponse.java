package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选统计详情响应
 */
public class MsAuthStatisticInfoResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsAuthStatisticInfo result = null;

  public MsAuthStatisticInfoResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAuthStatisticInfoResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAuthStatisticInfoResponse result(MsAuthStatisticInfo result) {
    this.result = result;
    return this;
  }

  public MsAuthStatisticInfo getResult() {
    return result;
  }

  public void setResult(MsAuthStatisticInfo result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsAuthStatisticInfoResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
