/*
 * One purchaser, by tax number and name, in a query for undeclared companies. It is filled from
 * JSON and read through getters only, and absent keys stay null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 未申报公司查询项
 */
public class MsUndeclaredCompanyRequestObj {
  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public String getPurchaserName() {
    return purchaserName;
  }
}
