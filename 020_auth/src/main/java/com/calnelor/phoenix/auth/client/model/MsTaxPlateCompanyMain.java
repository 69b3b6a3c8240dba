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

  public MsTaxPlateCompanyMain companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public MsTaxPlateCompanyMain companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public MsTaxPlateCompanyMain onlineStatus(Boolean onlineStatus) {
    this.onlineStatus = onlineStatus;
    return this;
  }

  public Boolean getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(Boolean onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  @Override
  public String toString() {
    return "MsTaxPlateCompanyMain{companyTaxNo=" + companyTaxNo + ", companyName=" + companyName + ", onlineStatus=" + onlineStatus + "}";
  }
}
