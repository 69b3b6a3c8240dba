/*
 * Response envelope for a batch selection, carrying one MsBatchAuthResultItem per invoice in
 * result. The code, message and result are set by fluent methods returning this, and Jackson
 * writes the annotated fields directly.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量勾选响应
 */
public class MsBatchAuthResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsBatchAuthResultItem> result = null;

  public MsBatchAuthResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsBatchAuthResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsBatchAuthResponse result(List<MsBatchAuthResultItem> result) {
    this.result = result;
    return this;
  }
}
