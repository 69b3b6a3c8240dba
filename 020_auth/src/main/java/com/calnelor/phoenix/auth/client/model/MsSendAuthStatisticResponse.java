/*
 * Code and message of a reply that has no result payload. Both are set by chained calls that each
 * return this, and an unset field is written as null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发送勾选统计响应(已废弃)
 */
public class MsSendAuthStatisticResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  public MsSendAuthStatisticResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsSendAuthStatisticResponse message(String message) {
    this.message = message;
    return this;
  }
}
