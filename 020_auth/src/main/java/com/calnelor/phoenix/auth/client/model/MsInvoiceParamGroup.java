/*
 * Groups MsInvoiceParam conditions under the JSON key params; if the key is absent, the list stays
 * null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 查询条件组
 */
public class MsInvoiceParamGroup {
  @JsonProperty("params")
  private List<MsInvoiceParam> params = null;

  public List<MsInvoiceParam> getParams() {
    return params;
  }
}
