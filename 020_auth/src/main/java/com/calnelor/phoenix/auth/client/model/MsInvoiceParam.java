package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询条件
 */
public class MsInvoiceParam {
  @JsonProperty("paramKey")
  private String paramKey = null;

  @JsonProperty("paramCondition")
  private String paramCondition = null;

  @JsonProperty("paramValue")
  private String paramValue = null;

  public MsInvoiceParam paramKey(String paramKey) {
    this.paramKey = paramKey;
    return this;
  }

  public String getParamKey() {
    return paramKey;
  }

  public void setParamKey(String paramKey) {
    this.paramKey = paramKey;
  }

  public MsInvoiceParam paramCondition(String paramCondition) {
    this.paramCondition = paramCondition;
    return this;
  }

  public String getParamCondition() {
    return paramCondition;
  }

  public void setParamCondition(String paramCondition) {
    this.paramCondition = paramCondition;
  }

  public MsInvoiceParam paramValue(String paramValue) {
    this.paramValue = paramValue;
    return this;
  }

  public String getParamValue() {
    return paramValue;
  }

  public void setParamValue(String paramValue) {
    this.paramValue = paramValue;
  }

  @Override
  public String toString() {
    return "MsInvoiceParam{paramKey=" + paramKey + ", paramCondition=" + paramCondition + ", paramValue=" + paramValue + "}";
  }
}
