/*
 * Wraps the undeclared-company result in a code and message envelope; the result is a
 * MsListUndeclaredCompanyResponseObj holding the dates and company list.
 */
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

  /**
   * Setters return this, so code, message and result can be set in one chain.
   */
  public MsListUndeclaredCompanyResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsListUndeclaredCompanyResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsListUndeclaredCompanyResponse result(MsListUndeclaredCompanyResponseObj result) {
    this.result = result;
    return this;
  }
}
