/*
 * Reply envelope of code, message and an MsSendAuthObj result, built by chained calls that each
 * return this. Without getters, Jackson writes it through the annotated fields, and anything unset
 * appears as null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发送勾选信息响应
 */
public class MsSendAuthResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsSendAuthObj result = null;

  public MsSendAuthResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsSendAuthResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsSendAuthResponse result(MsSendAuthObj result) {
    this.result = result;
    return this;
  }
}
