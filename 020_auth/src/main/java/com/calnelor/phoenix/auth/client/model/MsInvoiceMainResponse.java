/*
 * Carries a reply for an invoice list: a numeric code and message, a total, and a list of
 * MsInvoiceMain records. Jackson binds each field to the JSON key of the same name.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选发票列表响应
 */
public class MsInvoiceMainResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("total")
  private Integer total = null;

  @JsonProperty("result")
  private List<MsInvoiceMain> result = null;

  /**
   * Each of these setters returns this, so a reply can be built in one chain, such as new
   * MsInvoiceMainResponse().code(0).total(2).result(list).
   */
  public MsInvoiceMainResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public Integer getCode() {
    return code;
  }

  public MsInvoiceMainResponse message(String message) {
    this.message = message;
    return this;
  }

  public String getMessage() {
    return message;
  }

  public MsInvoiceMainResponse total(Integer total) {
    this.total = total;
    return this;
  }

  public MsInvoiceMainResponse result(List<MsInvoiceMain> result) {
    this.result = result;
    return this;
  }

  public List<MsInvoiceMain> getResult() {
    return result;
  }
}
