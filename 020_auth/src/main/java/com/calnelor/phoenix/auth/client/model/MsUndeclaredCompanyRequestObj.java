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

  public MsUndeclaredCompanyRequestObj purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public MsUndeclaredCompanyRequestObj purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  @Override
  public String toString() {
    return "MsUndeclaredCompanyRequestObj{purchaserTaxNo=" + purchaserTaxNo + ", purchaserName=" + purchaserName + "}";
  }
}
