/*
 * Generic response envelope whose result is an untyped Object, so any payload can be placed in it,
 * and Jackson serialises that payload by its runtime type. Each field can be set either through a
 * fluent method, which returns this for chaining, or through a plain setter.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选通用响应
 */
public class MsAuthResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private Object result = null;

  public MsAuthResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsAuthResponse message(String message) {
    this.message = message;
    return this;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MsAuthResponse result(Object result) {
    this.result = result;
    return this;
  }

  public Object getResult() {
    return result;
  }

  public void setResult(Object result) {
    this.result = result;
  }

  /**
   * Builds the text by concatenation, so unset fields appear as null and result appears through
   * its own toString.
   */
  @Override
  public String toString() {
    return "MsAuthResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
