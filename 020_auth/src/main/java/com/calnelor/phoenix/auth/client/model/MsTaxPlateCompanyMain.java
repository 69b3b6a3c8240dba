/*
 * One company in the tax-plate online status answer. The service fills tax number, name and online
 * flag through setters, and Jackson writes them under the annotated names. Only onlineStatus has a
 * getter, so it is the one value code can read back, and it may be null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 税盘公司
 */
public class MsTaxPlateCompanyMain {
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("onlineStatus")
  private Boolean onlineStatus = null;

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public Boolean getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(Boolean onlineStatus) {
    this.onlineStatus = onlineStatus;
  }
}
