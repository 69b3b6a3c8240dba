package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 公司列表响应
 */
public class MsCompanyMainResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsCompanyMain> result = null;

  public MsCompanyMainResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsCompanyMainResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsCompanyMainResponse result(List<MsCompanyMain> result) {
    this.result = result;
    return this;
  }

  public List<MsCompanyMain> getResult() {
    return result;
  }

  public void setResult(List<MsCompanyMain> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsCompanyMainResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
