/*
 * Response envelope that carries one MsAuthStatisticInfo as its result. It is filled by fluent
 * methods that each return this for chaining, and Jackson serialises the annotated fields
 * directly, since there are no getters.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选统计详情响应
 */
public class MsAuthStatisticInfoResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsAuthStatisticInfo result = null;

  public MsAuthStatisticInfoResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsAuthStatisticInfoResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsAuthStatisticInfoResponse result(MsAuthStatisticInfo result) {
    this.result = result;
    return this;
  }
}
