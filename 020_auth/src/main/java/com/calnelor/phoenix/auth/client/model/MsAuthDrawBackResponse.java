package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 退税征期查询响应
 */
public class MsAuthDrawBackResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("total")
  private Integer total = null;

  @JsonProperty("result")
  private List<MsAuthDrawBackDetail> result = null;

  public MsAuthDrawBackResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAuthDrawBackResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAuthDrawBackResponse total(Integer total) {
    this.total = total;
    return this;
  }

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  public MsAuthDrawBackResponse result(List<MsAuthDrawBackDetail> result) {
    this.result = result;
    return this;
  }

  public List<MsAuthDrawBackDetail> getResult() {
    return result;
  }

  public void setResult(List<MsAuthDrawBackDetail> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsAuthDrawBackResponse{code=" + code + ", message=" + message + ", total=" + total + ", result=" + result + "}";
  }
}
