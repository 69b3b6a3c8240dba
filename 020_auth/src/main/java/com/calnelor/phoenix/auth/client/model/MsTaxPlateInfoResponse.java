package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 税盘在线状态响应
 */
public class MsTaxPlateInfoResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsTaxPlateInfo result = null;

  public MsTaxPlateInfoResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsTaxPlateInfoResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsTaxPlateInfoResponse result(MsTaxPlateInfo result) {
    this.result = result;
    return this;
  }

  public MsTaxPlateInfo getResult() {
    return result;
  }

  public void setResult(MsTaxPlateInfo result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsTaxPlateInfoResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
