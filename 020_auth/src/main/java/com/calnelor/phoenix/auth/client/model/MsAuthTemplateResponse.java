package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 模板下载响应
 */
public class MsAuthTemplateResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsAuthTemplateModel> result = null;

  public MsAuthTemplateResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAuthTemplateResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAuthTemplateResponse result(List<MsAuthTemplateModel> result) {
    this.result = result;
    return this;
  }

  public List<MsAuthTemplateModel> getResult() {
    return result;
  }

  public void setResult(List<MsAuthTemplateModel> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsAuthTemplateResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
