/*
 * Response envelope for a statistics list, built by chaining code, message and result, each of
 * which returns this. With no getters, Jackson writes the three annotated fields directly, and a
 * result that was never set serialises as null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选统计列表响应
 */
public class MsAuthStatisticDetailResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsAuthStatisticDetail> result = null;

  public MsAuthStatisticDetailResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsAuthStatisticDetailResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsAuthStatisticDetailResponse result(List<MsAuthStatisticDetail> result) {
    this.result = result;
    return this;
  }
}
