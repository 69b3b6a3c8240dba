/*
 * Response envelope of code, message and aggregated result; each fluent setter returns this, so
 * all three can be set in one chained expression.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 金额汇总响应
 */
public class MsAmountAggregationResponse {
  /**
   * Integer rather than int, so the code stays null until one is given.
   */
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsAmountAggregation result = null;

  public MsAmountAggregationResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsAmountAggregationResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsAmountAggregationResponse result(MsAmountAggregation result) {
    this.result = result;
    return this;
  }
}
