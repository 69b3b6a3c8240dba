/*
 * Response envelope that lists templates, each a MsAuthTemplateModel. The code, message and result
 * are set through fluent methods returning this, and with no getters Jackson serialises the
 * annotated fields directly.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 模板下载响应
 */
public class MsAuthTemplateResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<MsAuthTemplateModel> result = null;

  public MsAuthTemplateResponse code(Integer code) {
    this.code = code;
    return this;
  }

  public MsAuthTemplateResponse message(String message) {
    this.message = message;
    return this;
  }

  public MsAuthTemplateResponse result(List<MsAuthTemplateModel> result) {
    this.result = result;
    return this;
  }
}
