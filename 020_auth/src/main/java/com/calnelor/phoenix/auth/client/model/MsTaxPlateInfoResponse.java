/*
 * Envelope of the tax-plate status reply: code, message and an MsTaxPlateInfo result. Each is set
 * by a chained call that returns this, so one expression builds the whole reply, and unset fields
 * are written as null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 税盘在线状态响应
 */
public class MsTaxPlateInfoResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsTaxPlateInfo result = null;

  public MsTaxPlateInfoResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsTaxPlateInfoResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsTaxPlateInfoResponse result(MsTaxPlateInfo result) {
    this.result = result;
    return this;
  }
}
