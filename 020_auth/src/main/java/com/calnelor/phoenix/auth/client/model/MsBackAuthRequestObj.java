/*
 * Names one company by its tax number, together with the tax period to confirm for it. Jackson
 * fills the fields, and callers read them through getters.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 退税勾选确认公司
 */
public class MsBackAuthRequestObj {
  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }
}
