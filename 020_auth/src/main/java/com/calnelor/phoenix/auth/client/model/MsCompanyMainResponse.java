/*
 * Response envelope that lists companies as MsCompanyMain entries. The code, message and result
 * are set by chaining fluent methods that return this, and Jackson writes the annotated fields,
 * since there are no getters.
 */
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

  public MsCompanyMainResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsCompanyMainResponse result(List<MsCompanyMain> result) {
    this.result = result;
    return this;
  }
}
