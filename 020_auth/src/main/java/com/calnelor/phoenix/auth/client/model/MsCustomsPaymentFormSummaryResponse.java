/*
 * Wraps a summary result object with a status code and message for a JSON reply. All three fields
 * are write-only from Java and are read back only through JSON output or toString.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 缴款书勾选汇总响应
 */
public class MsCustomsPaymentFormSummaryResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private MsCustomsPaymentFormSummaryResponseResult result = null;

  public void setCode(Integer code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setResult(MsCustomsPaymentFormSummaryResponseResult result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormSummaryResponse{code=" + code + ", message=" + message + ", result=" + result + "}";
  }
}
