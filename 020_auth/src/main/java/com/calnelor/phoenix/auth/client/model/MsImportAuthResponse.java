package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 导入勾选响应
 */
public class MsImportAuthResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsImportAuthResult result = null;

  public MsImportAuthResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsImportAuthResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsImportAuthResponse result(MsImportAuthResult result) {
    this.result = result;
    return this;
  }

  public MsImportAuthResult getResult() {
    return result;
  }

  public void setResult(MsImportAuthResult result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsImportAuthResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
