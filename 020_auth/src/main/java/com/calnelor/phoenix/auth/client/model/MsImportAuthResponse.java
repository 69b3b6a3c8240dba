/*
 * Wraps an import result with a status code and message for a JSON reply. code and message use
 * fluent setters, result has only a plain setter, and no field has a getter.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 导入勾选响应
 */
public class MsImportAuthResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsImportAuthResult result = null;

  public MsImportAuthResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsImportAuthResponse message(String message) {
    this.message = message;
    return this;
  }

  public void setResult(MsImportAuthResult result) {
    this.result = result;
  }
}
