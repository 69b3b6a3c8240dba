/*
 * Holds one query condition as three strings: a key, a condition and a value. Jackson fills them
 * from the annotated JSON keys, and the class offers only getters.
 */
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

  public String getParamKey() {
    return paramKey;
  }

  public String getParamCondition() {
    return paramCondition;
  }

  public String getParamValue() {
    return paramValue;
  }
}
