/*
 * Wraps a list of tab entries with a status code and message for a JSON reply. Each field has both
 * a fluent and a plain setter, and only result can be read back through a getter.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 页签响应
 */
public class MsGetAuthTabsResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsGetAuthTabsInfo> result = null;

  public MsGetAuthTabsResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MsGetAuthTabsResponse message(String message) {
    this.message = message;
    return this;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Stores the given list itself, so later changes to that list show up in this response; it also
   * returns this for chaining.
   */
  public MsGetAuthTabsResponse result(List<MsGetAuthTabsInfo> result) {
    this.result = result;
    return this;
  }

  public List<MsGetAuthTabsInfo> getResult() {
    return result;
  }

  public void setResult(List<MsGetAuthTabsInfo> result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsGetAuthTabsResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
