package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 未申报公司响应
 */
public class MsListUndeclaredCompanyResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsListUndeclaredCompanyResponseObj result = null;

  public MsListUndeclaredCompanyResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsListUndeclaredCompanyResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsListUndeclaredCompanyResponse result(MsListUndeclaredCompanyResponseObj result) {
    this.result = result;
    return this;
  }

  public MsListUndeclaredCompanyResponseObj getResult() {
    return result;
  }

  public void setResult(MsListUndeclaredCompanyResponseObj result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsListUndeclaredCompanyResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
