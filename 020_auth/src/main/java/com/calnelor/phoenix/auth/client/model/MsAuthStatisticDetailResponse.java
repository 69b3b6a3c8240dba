package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选统计列表响应
 */
public class MsAuthStatisticDetailResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsAuthStatisticDetail> result = null;

  public MsAuthStatisticDetailResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAuthStatisticDetailResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAuthStatisticDetailResponse result(List<MsAuthStatisticDetail> result) {
    this.result = result;
    return this;
  }

  public List<MsAuthStatisticDetail> getResult() {
    return result;
  }

  public void setResult(List<MsAuthStatisticDetail> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsAuthStatisticDetailResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
