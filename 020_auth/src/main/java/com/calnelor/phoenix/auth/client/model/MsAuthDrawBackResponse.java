/*
 * Wraps a paged drawback-period result. The code, message and total are set by chaining the fluent
 * methods, each of which returns this, while the row list is assigned through setResult, which
 * returns nothing. Jackson writes the annotated fields directly, as there are no getters.
 */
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

  public MsAuthDrawBackResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsAuthDrawBackResponse total(Integer total) {
    this.total = total;
    return this;
  }

  public void setResult(List<MsAuthDrawBackDetail> result) {
    this.result = result;
  }
}
